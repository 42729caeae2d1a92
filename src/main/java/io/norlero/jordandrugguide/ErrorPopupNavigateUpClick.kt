/*
 * Click callback for an error popup that goes back one screen through navigator.navigateUp.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class ErrorPopupNavigateUpClick(
    private val navigator: DestinationsNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
