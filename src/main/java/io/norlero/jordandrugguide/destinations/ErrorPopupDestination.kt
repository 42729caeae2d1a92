/*
 * Binds the route "error_popup" to the ErrorPopup composable, which takes no arguments.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.ErrorPopup

object ErrorPopupDestination : DirectionDestination {
/**
 * Navigating here passes the object itself as the Direction, since the route carries no data.
 */
operator fun invoke(): Direction = this

override val baseRoute = "error_popup"
override val route = baseRoute

/**
 * This is the same DismissableDialog style that the companies popup uses.
 */
override val style: DestinationStyle = DismissableDialog

@Composable
override fun DestinationScope<Unit>.Content() {
ErrorPopup(destinationsNavigator)
}

}
