/*
 * Routes drawer menu taps to their actions: opening activation, starting a support email, or
 * copying the store link with a toast. Every tap then clears the shared drawer-open flag, closing
 * the drawer. The email path builds a mailto intent and swallows any failure.
 */
package io.norlero.jordandrugguide

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.settingsall.o_settings
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.DrugGuideAppState

object o_drawer {
    val pagenum = MutableStateFlow(0)

    fun itemOnclick(key: DrawerItemKey, navigator: DestinationsNavigator, ctx: Context) {
        // Keys other than these three fall into the empty branch but still close the drawer.
        when(key){
            DrawerItemKey.Activation -> { cor { o_activation.navigate_to_screen_activation(ctx, navigator) } }
            DrawerItemKey.Contact_us -> { send_email(ctx) }
            DrawerItemKey.Share -> { cor {
                // Crash reporting for this action is switched off
                val log_all = false
                try {
                    copyToClipboard(ctx, "https://play.google.com/store/apps/details?id=io.norlero.jordandrugguide")
                    toast("Link copied to clipboard", ctx)
                }catch (e: Exception){ if (log_all) Firebase.crashlytics.recordException(e) } }
            }
            else -> {}
        }
        DrugGuideAppState.drawer_open.value = false
    }


    fun send_email(ctx: Context, body: String? = null) {
        try {
            val to = arrayOf("support@mail.example")
            val subject = "الكود التعريفي::\n${o_settings.deviceIdd}\n--------\n"
            // Without a body, the device-id text becomes the message under the version line, so
            // the email always carries either the caller's text or the id.
            var content = "Jordan drug guide version: 2.2 \n${body ?: subject}"
            val email = Intent(Intent.ACTION_SENDTO).apply {
                // A bare mailto URI with ACTION_SENDTO limits handlers to email apps; recipients
                // come from EXTRA_EMAIL.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, to)
                putExtra(Intent.EXTRA_TEXT, content)
            }
            ctx.startActivity(email)
        } catch (e: Exception) { }
    }

}
