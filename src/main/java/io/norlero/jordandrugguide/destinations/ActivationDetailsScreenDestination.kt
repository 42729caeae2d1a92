/*
 * Maps a fixed route to ActivationDetailsScreen and passes it the scope's navigator so the screen
 * can navigate onward.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.ActivationDetailsScreen
import kotlin.Unit

object ActivationDetailsScreenDestination : DirectionDestination {
    override val route: String = "activation_details_screen"

    override val baseRoute: String = "activation_details_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ActivationDetailsScreen(destinationsNavigator)
    }


    /**
     * Calling the object returns itself as a Direction, since there are no arguments to put into
     * the route.
     */
    operator fun invoke(): Direction = this
}
