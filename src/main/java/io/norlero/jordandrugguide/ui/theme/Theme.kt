/*
 * Wraps composable content in MaterialTheme using LightColorPalette, whose colors come from th,
 * together with the shared Typography and Shapes.
 */
package io.norlero.jordandrugguide.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors(
    primary = Purple200,
    primaryVariant = Purple700,
    secondary = Teal200
)

/**
 * Primary and primaryVariant both use th.color_blue100, so components using either show one blue;
 * secondary uses the darker color_blue70.
 */
private val LightColorPalette = lightColors(
    primary     = th.color_blue100,
    primaryVariant  =th.color_blue100,
    secondary   = th.color_blue70
)

@Composable
fun MyTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable() () -> Unit) {
    val colors = if (darkTheme) {
        LightColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
