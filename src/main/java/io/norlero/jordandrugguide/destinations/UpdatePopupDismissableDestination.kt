/*
 * Defines a navigation destination without arguments for the dismissable update popup, shown in
 * the DismissableDialog style, whose Content hands the scope's navigator to
 * UpdatePopupDismissable.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.UpdatePopupDismissable

object UpdatePopupDismissableDestination : DirectionDestination {

    /**
     * Returns the object itself, since a destination with no arguments is its own Direction.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "update_popup_dismissable"

    override val route: String = baseRoute

    override val style: DestinationStyle = DismissableDialog

    @Composable
    override fun DestinationScope<Unit>.Content() {
        UpdatePopupDismissable(destinationsNavigator)
    }
}
