/*
 * Wraps a navigator as a no-argument callback that opens the companies popup on each call.
 */
package io.norlero.jordandrugguide.det

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.CompaniesPopupDestination

class CompaniesPopupClick(private val navigator: DestinationsNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigate(CompaniesPopupDestination)
    }
}
