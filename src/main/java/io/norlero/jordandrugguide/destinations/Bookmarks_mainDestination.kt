/*
 * Binds the route "bookmarks_main" to the Bookmarks_main composable as a destination that takes no
 * arguments.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.Bookmarks_main

object Bookmarks_mainDestination : DirectionDestination {
/**
 * Nothing needs encoding into the route, so the object serves as its own Direction.
 */
operator fun invoke(): Direction = this

override val baseRoute = "bookmarks_main"
override val route = baseRoute



@Composable
override fun DestinationScope<Unit>.Content() {
Bookmarks_main(destinationsNavigator)
}

}
