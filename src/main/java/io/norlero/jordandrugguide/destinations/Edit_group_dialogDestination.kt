/*
 * Destination spec for the group editing dialog. A group name becomes the route
 * edit_group_dialog/<groupName>. On arrival the name is read back from the Bundle or
 * SavedStateHandle into NavArgs and given to Edit_group_dialog after the navigator, which is the
 * reverse of the image dialog's argument order.
 */
package io.norlero.jordandrugguide.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.Edit_group_dialog

object Edit_group_dialogDestination : TypedDestination<Edit_group_dialogDestination.NavArgs> {

    /**
     * Routes through the String overload, so both entry points build identical paths.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(groupName)
    }

    operator fun invoke(groupName: String): Direction {
        return Direction(
            route = "$baseRoute/${DestinationsStringNavType.serializeValue("groupName", groupName)}"
        )
    }

    override val baseRoute = "edit_group_dialog"

    /**
     * Renaming groupName means changing it here, in arguments and in both argsFrom lookups
     * together.
     */
    override val route = "$baseRoute/{groupName}"

    /**
     * This is a getter, so a fresh list is built on every read.
     */
    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("groupName") { type = DestinationsStringNavType }
    )

    override val style: DestinationStyle = DismissableDialog

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        Edit_group_dialog(destinationsNavigator, navArgs.groupName)
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            groupName = DestinationsStringNavType.safeGet(bundle, "groupName") ?: throw RuntimeException("'groupName' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Like the Bundle version, this throws RuntimeException when groupName is missing.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            groupName = DestinationsStringNavType.get(savedStateHandle, "groupName") ?: throw RuntimeException("'groupName' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val groupName: String,
    )
}
