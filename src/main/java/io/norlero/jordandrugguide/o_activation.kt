/*
 * Holds shared paywall state as flows plus a price map keyed by entitlement, and drives the
 * activation screen. Opening the screen first runs onstart, whose offerings call finishes before
 * navigate is reached. subscribe logs the chosen entitlement, raises isBuying and passes the
 * activity found from ctx to o_cat.makepurchase.
 */
package io.norlero.jordandrugguide

import android.content.Context
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.ActivationDetailsScreenDestination
import io.norlero.jordandrugguide.settingsall.log_main
import io.norlero.jordandrugguide.settingsall.o_algo
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.EntitlementType
import unnamed.o_cat

object o_activation {
    val show_dont_show_again = MutableStateFlow(true)
    val force_show_paywall = MutableStateFlow(false)
    val prices = mutableMapOf<EntitlementType, String>()
    /**
     * Set to true by subscribe before makepurchase is called.
     */
    val isBuying = MutableStateFlow(false)

    suspend fun onstart(ctx: Context, navigator: DestinationsNavigator) {
        // Catalog processing runs in the background while offerings are loaded
        cor {
            o_algo.dl_process_cat_singletime_blocking(ctx)
        }
        o_cat.offerings_init_blocking()
    }

    suspend fun navigate_to_screen_activation(ctx: Context, navigator: DestinationsNavigator) {
        log_main("nav activate")
        // Runs before navigate, so the destination opens only after offerings_init_blocking
        // returns.
        onstart(ctx, navigator)
        navigate(ActivationDetailsScreenDestination, ctx)
    }

    fun subscribe(
        entitlementType: EntitlementType,
        ctx: Context,
        navigator: DestinationsNavigator
    ) {
        sout(entitlementType, "subscribe==")
        cor {
            log_main("sub click: ${entitlementType}")
        }
        cor {
            // Raised first, so the flag is already true when makepurchase starts.
            isBuying.value = true
            val act = ctx.findActivity()
            o_cat.makepurchase(
                act,
                entitlementType,
                ctx
            )
        }
    }

}
