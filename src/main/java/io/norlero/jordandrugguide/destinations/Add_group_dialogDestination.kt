/*
 * Maps a fixed route to Add_group_dialog, which is shown in the DismissableDialog style and
 * reached by invoking the object as a Direction.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.Add_group_dialog
import io.norlero.jordandrugguide.DismissableDialog
import kotlin.Unit

object Add_group_dialogDestination : DirectionDestination {
    override val route: String = "add_group_dialog"

    override val baseRoute: String = "add_group_dialog"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Add_group_dialog(destinationsNavigator)
    }


    /**
     * Overriding style makes the navigation host present this content as a dialog instead of using
     * the default style.
     */
    override val style: DestinationStyle = DismissableDialog

    operator fun invoke(): Direction = this
}
