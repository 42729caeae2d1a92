/*
 * Flow collector that turns each emission into navigation to the web view screen, using the
 * activity's navController on the main thread. It holds the scope that collects it, so emissions
 * that arrive after that scope is cancelled do nothing.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.destinations.WebViewScreenDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * scope is only checked with isActive and is never used to launch work.
 */
class NavigateToWebScreenCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) : FlowCollector<Boolean> {
    /**
     * The emitted value is ignored, so every emission, true or false, triggers navigation.
     */
    override suspend fun emit(value: Boolean) {
        // Skips navigating once the collecting scope is cancelled.
        if (scope.isActive) {
            // NavController calls belong on the main thread, whatever dispatcher collects.
            withContext(Dispatchers.Main) {
                // Navigation failures are ignored
                try {
                    activity.navController.navigate(WebViewScreenDestination.route)
                } catch (e: Exception) {
                }
            }
        }
    }
}
