/*
 * Route spec for the dismissable pedia popup, which carries one string, ref. invoke turns a ref
 * into pedia_popup/<ref> for navigating. argsFrom restores NavArgs from either saved form, and
 * Content shows Pedia_popup with the navigator and ref.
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
import io.norlero.jordandrugguide.Pedia_popup

object Pedia_popupDestination : TypedDestination<Pedia_popupDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(ref)
    }

    /**
     * The ref is serialized with DestinationsStringNavType, matching how arguments declares it and
     * how argsFrom reads it.
     */
    operator fun invoke(ref: String): Direction {
        return Direction(
            route = "$baseRoute/${DestinationsStringNavType.serializeValue("ref", ref)}"
        )
    }

    override val baseRoute = "pedia_popup"

    /**
     * The {ref} segment must match the name used in arguments and in both argsFrom calls.
     */
    override val route = "$baseRoute/{ref}"

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("ref") { type = DestinationsStringNavType }
    )

    override val style: DestinationStyle = DismissableDialog

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        Pedia_popup(destinationsNavigator, navArgs.ref)
    }

    /**
     * There is no default: a missing ref throws RuntimeException from both argsFrom versions.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            ref = DestinationsStringNavType.safeGet(bundle, "ref") ?: throw RuntimeException("'ref' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            ref = DestinationsStringNavType.get(savedStateHandle, "ref") ?: throw RuntimeException("'ref' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Single required field; the route has no optional arguments.
     */
    data class NavArgs(
        val ref: String,
    )
}
