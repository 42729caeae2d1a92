/*
 * Shows an HTML string in the web view screen. The page goes into the state flow first, then
 * navigation runs on the main thread, and any navigation exception is swallowed.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.norlero.jordandrugguide.destinations.WebViewScreenDestination
import io.norlero.jordandrugguide.settingsall.o_settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

object o_web {
    val curr_html_state= MutableStateFlow<Html_state?>(null)
    suspend fun viewHtml(html:String,navigator: DestinationsNavigator){
        // Set before navigating so the screen can read the page from the flow when it opens.
        curr_html_state.value=Html_state(_html_type.other,html,"","",o_settings.fontsize_webview)
        withContext(Dispatchers.Main){
            try {
                navigator.navigate(WebViewScreenDestination)
            }catch (_: Exception){

            }
        }
    }
}
