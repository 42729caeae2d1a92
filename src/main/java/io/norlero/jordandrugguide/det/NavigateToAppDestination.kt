/*
 * Navigates to AppDestination and swallows any Exception the navigator throws, so navigation
 * failures never reach the caller.
 */
package io.norlero.jordandrugguide.det

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.AppDestination

fun navigateToAppDestination(navigator: DestinationsNavigator) {
    try {
        navigator.navigate(AppDestination)
    } catch (exc: Exception) {
        // navigation failures are ignored
    }
}
