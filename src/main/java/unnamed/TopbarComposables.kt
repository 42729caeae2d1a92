/*
 * Holds the top bar's composable pieces as fields of one object: three gray 20dp icons for close,
 * home and search, and a lambda that draws MyTopBar. The search icon alone carries horizontal
 * padding and an empty description, while close and home size to their glyph and name themselves
 * for accessibility.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.norlero.jordandrugguide.ui.theme.th

// Composable lambdas shared by the top bar in topbar.kt
object TopbarComposables {

    /**
     * Held as a single object field, so callers share one lambda instance instead of building a
     * new one each time.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            contentDescription = "close",
            modifier = Modifier.size(
                size = 20.0.dp,
            ),
            tint = th.color_graydark
        )
    }

    /**
     * Matches closeIcon's 20dp size and gray tint; only the glyph and its description differ.
     */
    internal val homeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Home,
            contentDescription = "home",
            modifier = Modifier.size(
                size = 20.0.dp,
            ),
            tint = th.color_graydark
        )
    }

    /**
     * Padding comes before size, so the icon stays 20dp while its slot is 8 + 20 + 8 = 36dp wide.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Search,
            contentDescription = "",
            modifier = Modifier.padding(
                horizontal = 8.0.dp,
            ).size(
                size = 20.0.dp,
            ),
            tint = th.color_graydark
        )
    }

    /**
     * Passes a bare Modifier, so MyTopBar gets no extra layout.
     */
    internal val topBar: @Composable () -> Unit = {
        MyTopBar(Modifier)
    }
}
