/*
 * Navigates to AppDestination and silently ignores any exception from the navigator, so callers
 * never see a navigation failure.
 */
package io.norlero.jordandrugguide.det

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.norlero.jordandrugguide.destinations.AppDestination

suspend  fun navigateToAppFromSameIngredients(navigator: DestinationsNavigator) {
    try {
        navigator.navigate(AppDestination)
    } catch (_: Exception) {

    }

}
