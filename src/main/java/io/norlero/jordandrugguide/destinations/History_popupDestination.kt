/*
 * Registers History_popup as an argument-free destination shown with the DismissableDialog style,
 * and composes it when the route is opened.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.History_popup

public object History_popupDestination : DirectionDestination {

    override val baseRoute: String = "history_popup"

    /**
     * The route has no argument segments, so it matches the base route.
     */
    override val route: String = baseRoute

    override val style: DestinationStyle = DismissableDialog

    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Passes the scope's navigator so the popup can make its own navigation calls.
        History_popup(destinationsNavigator)
    }
}
