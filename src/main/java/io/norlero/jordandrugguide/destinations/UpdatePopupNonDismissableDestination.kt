/*
 * Defines a navigation destination without arguments for the update popup that cannot be
 * dismissed, using the NonDismissableDialog style; Content passes the scope's navigator to
 * UpdatePopupNonDismissable.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.NonDismissableDialog
import io.norlero.jordandrugguide.UpdatePopupNonDismissable

object UpdatePopupNonDismissableDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "update_popup_non_dismissable"

    /**
     * The route has no argument placeholders, so it is just the base route.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = NonDismissableDialog

    @Composable
    override fun DestinationScope<Unit>.Content() {
        UpdatePopupNonDismissable(destinationsNavigator)
    }
}
