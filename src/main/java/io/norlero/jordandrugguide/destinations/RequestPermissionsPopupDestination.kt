/*
 * Declares an argument-free destination that renders RequestPermissionsPopup from the det package
 * with the DismissableDialog style.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.det.RequestPermissionsPopup

object RequestPermissionsPopupDestination : DirectionDestination {
    override val baseRoute = "request_permissions_popup"

    /**
     * Route and base route match because no argument placeholders are added.
     */
    override val route = baseRoute

    override val style: DestinationStyle = DismissableDialog

    /**
     * Invoking the object yields itself as the Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        RequestPermissionsPopup(destinationsNavigator)
    }
}
