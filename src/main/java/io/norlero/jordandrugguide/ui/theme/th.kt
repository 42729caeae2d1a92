/*
 * Gathers the app's colors and a heading text style in one object, so screens reference shared
 * names instead of hex literals. Each Color takes a 0xAARRGGBB value with alpha FF, so all are
 * opaque except color_blue100_bright2_0d7. Theme.kt builds its light palette from the blue entries
 * here.
 */
package io.norlero.jordandrugguide.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object th {

    val color_red          = Color(0xFF790621)
    val color_red2          = Color(0xFFD98383)

    val color_green        = Color(0xFF26812A)
    val color_green150        = Color(0xFF4CAF50)

    val color_gold        = Color(0xFFC79500)
    val color_violet      = Color(0xFF4A148C)

    /**
     * The text color is fixed to black in the style itself, so callers needing another text color
     * must override it.
     */
    val text_h1       = TextStyle(
        color         = Color.Black,
        fontSize      = 18.sp,
        fontWeight    = FontWeight.Bold,
        fontStyle     = FontStyle.Normal
    )

    val color_blue100 = Color(0xFF267DDA)
    val color_blue70  = Color(0xFF1765B9)
    val color_blue50  = Color(0xFF1659A0)
    val color_blue150 = Color(0xFF2E8BC0)
    val color_blue100_bright1 = Color(0xFF3B88DB)
    val color_blue100_bright2 = Color(0xFF629FE1)
    // color_blue100_bright2 at 0.7 opacity
    val color_blue100_bright2_0d7 = color_blue100_bright2.copy(alpha = 0.7f)
    val color_blue100_bright3 = Color(0xFFA9D2FF)

    val color_whitish = Color(0xFFF7F8FA)
    val color_white1   = Color(0xFFFDFDFE)

    val color_graylight     = Color(0xFFDEDEDE)
    val color_graylight100     = Color(0xFFEBEBEB)
    val color_graylight_50     = Color(0xFFD2D2D2)

    val color_graymedium50     = Color(0xFFC1C1C1)
    val color_graymedium100     = Color(0xFF8C8C8C)
    val color_graydark       = Color(0xFF4D4D4D)

    val color_violet_dark = Color(0xFF1E1388)

    /**
     * These are aliases, not new values: changing color_graylight100 or color_white1 also changes
     * them.
     */
    val color_back    = color_graylight100
    val color_intro_back  = Color(0xFF2A2A2A)
    val color_onBack  = color_white1
}
