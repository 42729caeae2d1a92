/*
 * FlowCollector that turns each emitted string into navigation to Pedia_popup. It holds the
 * collecting scope and the activity. For each value it checks that the scope is still active,
 * switches to the main dispatcher and navigates with the activity's NavController.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.destinations.Pedia_popupDestination

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted string opens the Pedia popup destination for that value.
 */
class NavigateToPediaCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity
): FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Values that arrive after the scope is cancelled are dropped.
        if (scope.isActive) {
            // NavController calls must run on the main thread.
            withContext(Dispatchers.Main) {
                try {
                    // Pedia_popupDestination.invoke(value) builds a route that carries the value
                    // as the popup's ref argument.
                    activity.navController
                        .navigate(Pedia_popupDestination.invoke(value).route)
                }
                // navigation failures are ignored
                catch (e:Exception){}
            }
        }
    }

}
