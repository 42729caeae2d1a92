/*
 * Declares the argument-free destination for RatePopup, shown with the DismissableDialog style and
 * reached through its fixed route.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.RatePopup

object RatePopupDestination : DirectionDestination {
    override val baseRoute = "rate_popup"

    override val route = baseRoute

    override val style: DestinationStyle = DismissableDialog

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Hands the destination's navigator to RatePopup so the popup itself can navigate.
        RatePopup(destinationsNavigator)
    }
}
