/*
 * Click callback that runs inside cor. It publishes a composable showing comp_searchtype_selector
 * to DrugGuideAppState.curr_general_comp, then navigates to GeneralPopupX1Destination.
 */
package io.norlero.jordandrugguide

import android.content.Context
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.GeneralPopupX1Destination
import unnamed.DrugGuideAppState

class SearchPopupSearchTypeClick(
    private val context: Context,
    private val navigator: DestinationsNavigator
) : () -> Unit {
    override fun invoke() {
        cor {
            // The content is emitted before the navigate call, so the new value is already set
            // when navigation starts.
            DrugGuideAppState.curr_general_comp.emit {
                comp_searchtype_selector(navigator)
            }

            navigate(GeneralPopupX1Destination, context)
        }
    }
}
