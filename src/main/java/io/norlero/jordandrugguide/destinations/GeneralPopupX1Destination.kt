/*
 * Registers GeneralPopupX1 as an argument-free destination shown with the DismissableDialog style,
 * and composes it with the scope's navigator when opened.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.GeneralPopupX1

public object GeneralPopupX1Destination : DirectionDestination {

    override val baseRoute: String = "general_popup_x1"

    /**
     * There are no argument placeholders to append, so route and baseRoute stay identical.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = DismissableDialog

    /**
     * Returns the object itself as the Direction, so callers write GeneralPopupX1Destination()
     * when navigating.
     */
    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        GeneralPopupX1(destinationsNavigator)
    }
}
