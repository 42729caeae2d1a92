/*
 * Declares the argument-free destination for SearchPopup; its route is the plain base route and
 * its style is DismissableDialog.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.SearchPopup

object SearchPopupDestination : DirectionDestination {
    override val baseRoute = "search_popup"

    override val route = baseRoute

    override val style: DestinationStyle = DismissableDialog

    /**
     * Calling SearchPopupDestination() returns this same object as the Direction.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // SearchPopup receives the destination's navigator for its own navigation.
        SearchPopup(destinationsNavigator)
    }
}
