/*
 * Holds two composable lambdas that draw Material text-size increase and decrease icons in plain
 * white, with no explicit size so the Icon default applies.
 */
package io.norlero.jordandrugguide

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TextDecrease
import androidx.compose.material.icons.filled.TextIncrease
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The contentDescription names the action for screen readers.
 */
internal val increaseFontIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.TextIncrease,
        contentDescription = "Increase Font Size",
        tint = Color.White
    )
}

/**
 * Mirrors increaseFontIcon but uses the TextDecrease glyph.
 */
internal val decreaseFontIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.TextDecrease,
        contentDescription = "Decrease Font Size",
        tint = Color.White
    )
}
