package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Does not switch dispatcher itself; the shown caller wraps it in withContext(Dispatchers.Main).
 */
suspend fun navigateUpOnMain(navigator: DestinationsNavigator) {
    navigator.navigateUp()
}
