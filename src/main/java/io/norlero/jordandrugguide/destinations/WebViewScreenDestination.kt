/*
 * Defines a navigation destination without arguments for WebViewScreen, forwarding the scope's
 * navigator to it.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.WebViewScreen

/**
 * Unlike the popup destinations, style is not overridden here, so it comes from
 * DirectionDestination.
 */
object WebViewScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "web_view_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        WebViewScreen(destinationsNavigator)
    }
}
