/*
 * Declares an argument-free navigation destination that shows the PurchaseSuccessPopup composable
 * in the DismissableDialog style.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.PurchaseSuccessPopup

object PurchaseSuccessPopupDestination : DirectionDestination {
    override val baseRoute = "purchase_success_popup"

    /**
     * No arguments exist, so the route is just the base route.
     */
    override val route = baseRoute

    override val style: DestinationStyle = DismissableDialog

    /**
     * Returns the object itself as its Direction, so a call needs no arguments.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PurchaseSuccessPopup(destinationsNavigator)
    }
}
