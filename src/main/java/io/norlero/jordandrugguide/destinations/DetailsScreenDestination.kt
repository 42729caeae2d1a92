/*
 * Binds the route "details_screen" to the DetailsScreen composable; because no arguments are
 * encoded, route is the same as baseRoute.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.det.DetailsScreen

object DetailsScreenDestination : DirectionDestination {
operator fun invoke(): Direction = this

override val baseRoute = "details_screen"
override val route = baseRoute



@Composable
override fun DestinationScope<Unit>.Content() {
// The screen receives only the navigator taken from the scope.
DetailsScreen(destinationsNavigator)
}

}
