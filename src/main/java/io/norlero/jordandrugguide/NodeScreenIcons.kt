/*
 * Defines four stored composable lambdas, each drawing a 20 dp Material filled icon, so callers
 * can pass them straight into icon slots without repeating the Icon setup.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.norlero.jordandrugguide.ui.theme.th

/**
 * Search glyph tinted with th.color_white1.
 */
internal val searchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = "search",
        modifier = Modifier.size(20.dp),
        tint = th.color_white1
    )
}

/**
 * Same glyph, size and tint as searchIcon, kept as its own value for a second slot.
 */
internal val secondSearchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = "search",
        modifier = Modifier.size(20.dp),
        tint = th.color_white1
    )
}

/**
 * Close glyph with the same 20 dp size and white1 tint.
 */
internal val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "close",
        modifier = Modifier.size(20.dp),
        tint = th.color_white1
    )
}

/**
 * Differs from the other three icons only in its tint, th.color_whitish.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = "back",
        modifier = Modifier.size(20.dp),
        tint = th.color_whitish
    )
}
