/*
 * Maps the app route to the App composable and passes it the scope's navigator.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.App
import kotlin.Unit

object AppDestination : DirectionDestination {
    override val route: String = "app"

    override val baseRoute: String = "app"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        App(destinationsNavigator)
    }


    /**
     * Invoking the object returns it as the Direction to navigate to.
     */
    operator fun invoke(): Direction = this
}
