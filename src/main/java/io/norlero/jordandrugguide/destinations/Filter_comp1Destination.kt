/*
 * Registers the Filter_comp1 composable as a navigation destination that takes no arguments and is
 * shown with the DismissableDialog style; opening it composes Filter_comp1 with the scope's
 * navigator.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.Filter_comp1

public object Filter_comp1Destination : DirectionDestination {

    override val baseRoute: String = "filter_comp1"

    /**
     * The destination takes no arguments, so the full route is just the base route.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = DismissableDialog

    /**
     * Returns the object itself as the Direction, so callers navigate with
     * Filter_comp1Destination().
     */
    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Filter_comp1(destinationsNavigator)
    }
}
