/*
 * Navigates up once per call, swallowing any Exception from navigateUp so the caller sees no
 * failure.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class NavigateUpAction(private val navigator: DestinationsNavigator) : () -> Unit {
    override fun invoke() {
        try {
            navigator.navigateUp()
        } catch (e: Exception) {
        }
    }
}
