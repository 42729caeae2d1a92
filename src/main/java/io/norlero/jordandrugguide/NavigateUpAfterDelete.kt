/*
 * Pops one entry off the navigation back stack after a deletion.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

fun navigateUpAfterDelete(navigator: DestinationsNavigator) {
    navigator.navigateUp()
}
