/*
 * Binds the route "companies_popup" to the CompaniesPopup composable as a destination that takes
 * no arguments.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.det.CompaniesPopup

object CompaniesPopupDestination : DirectionDestination {
operator fun invoke(): Direction = this

override val baseRoute = "companies_popup"
override val route = baseRoute

/**
 * Overrides the default style with DismissableDialog, which the bookmarks and details destinations
 * do not set.
 */
override val style: DestinationStyle = DismissableDialog

@Composable
override fun DestinationScope<Unit>.Content() {
// The popup receives only the navigator taken from the destination scope.
CompaniesPopup(destinationsNavigator)
}

}
