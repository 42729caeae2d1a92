/*
 * Switches to Dispatchers.Main, navigates up and returns the result of navigateUp.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun navigateUpOnMain(navigator: DestinationsNavigator)= withContext(Dispatchers.Main){
    navigator.navigateUp()
}
