/*
 * Maps a fixed route to Advanced_search_comp, which is shown with the DismissableDialog style and
 * reached by invoking the object as a Direction.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.Advanced_search_comp
import io.norlero.jordandrugguide.DismissableDialog
import kotlin.Unit

object Advanced_search_compDestination : DirectionDestination {
    override val route: String = "advanced_search_comp"

    /**
     * baseRoute matches route because the scope's argument type is Unit, so the route carries no
     * argument segments.
     */
    override val baseRoute: String = "advanced_search_comp"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Advanced_search_comp(destinationsNavigator)
    }


    override val style: DestinationStyle = DismissableDialog

    operator fun invoke(): Direction = this
}
