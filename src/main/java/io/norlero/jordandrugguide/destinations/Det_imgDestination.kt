/*
 * Navigation destination for the image dialog, shown in the DismissableDialog style. Navigating
 * builds the route det_img/<imgId>. When the screen opens, argsFrom rebuilds NavArgs from a Bundle
 * or SavedStateHandle, and Content passes the id with the navigator to Det_img.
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
import io.norlero.jordandrugguide.det.Det_img

object Det_imgDestination : TypedDestination<Det_imgDestination.NavArgs> {

    /**
     * Delegates to the String overload, so both ways of navigating give the same route.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(imgId)
    }

    /**
     * imgId passes through DestinationsStringNavType.serializeValue, the same nav type that
     * argsFrom reads it back with.
     */
    operator fun invoke(imgId: String): Direction {
        return Direction(
            route = "$baseRoute/${DestinationsStringNavType.serializeValue("imgId", imgId)}"
        )
    }

    override val baseRoute = "det_img"

    /**
     * The {imgId} placeholder, the navArgument name and the argsFrom keys must all be the same
     * string.
     */
    override val route = "$baseRoute/{imgId}"

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("imgId") { type = DestinationsStringNavType }
    )

    override val style: DestinationStyle = DismissableDialog

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        Det_img(navArgs.imgId, destinationsNavigator)
    }

    /**
     * A missing imgId throws instead of falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            imgId = DestinationsStringNavType.safeGet(bundle, "imgId") ?: throw RuntimeException("'imgId' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            imgId = DestinationsStringNavType.get(savedStateHandle, "imgId") ?: throw RuntimeException("'imgId' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val imgId: String,
    )
}
