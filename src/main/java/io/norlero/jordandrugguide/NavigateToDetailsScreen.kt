/*
 * Navigates to the details screen and catches and discards any Exception thrown by the navigator
 * call.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.DetailsScreenDestination

suspend fun navigateToDetailsScreen(navigator: DestinationsNavigator) {
    try{
        navigator.navigate(DetailsScreenDestination())
    }catch(_: Exception){}

}
