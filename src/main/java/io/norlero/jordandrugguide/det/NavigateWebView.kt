/*
 * Opens the web view screen with default arguments; any exception from navigate is caught and
 * discarded, so the caller always resumes normally.
 */
package io.norlero.jordandrugguide.det

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.WebViewScreenDestination

suspend fun NavigateWebView(navigator: DestinationsNavigator) {

    try {

        navigator.navigate(WebViewScreenDestination())
    } catch (e: Exception)
    {



    }
}
