/*
 * Registers the activate-now-pay-later popup as a navigation destination with a fixed route, shown
 * in the DismissableDialog style, whose content hands the destination's navigator to
 * ActivateNowPayLaterPopup.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

import io.norlero.jordandrugguide.ActivateNowPayLaterPopup
import io.norlero.jordandrugguide.DismissableDialog

object ActivateNowPayLaterPopupDestination : DirectionDestination {

    /**
     * Returns the object itself as the Direction, so callers navigate by invoking the destination
     * with no arguments.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "activate_now_pay_later_popup"

    // This destination takes no arguments, so the route is the base route.
    override val route: String = baseRoute

    override val style: DestinationStyle = DismissableDialog

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ActivateNowPayLaterPopup(destinationsNavigator)
    }
}
