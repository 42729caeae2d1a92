/*
 * Two small tappable label composables, and both receive taps through clickableNoRipple. ChipComp
 * draws a pill-shaped filled Row with an optional leading slot before the label. Tag_outlined
 * draws a bordered Text whose corner roundness, font size and border width are parameters, and it
 * passes its own label to the action.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A rounded chip with a label, filled with [color]; [leading_icon] comes before the label. */
@Composable
fun ChipComp(
    modifier: Modifier = Modifier,
    color: Color,
    text_color: Color,
    name: String,
    leading_icon: @Composable () -> Unit = {},
    onclick: () -> Unit
) {
    // Modifier order matters here. clip comes before background so the fill follows the 50%
    // rounded shape. The inner padding is applied after the click modifier, so the padded area is
    // part of the tap target.
    Row(
        modifier
            .clip(RoundedCornerShape(50))
            .background(color)
            .clickableNoRipple(onclick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // leading_icon defaults to an empty composable, so by default the Row holds only the
        // label.
        leading_icon()
        Text(name, color = text_color, fontSize = 14.sp)
    }
}

/** An outlined tag; a tap hands its label to [action]. */
@Composable
fun Tag_outlined(
    item_str: String,
    textColor: Color,
    borderColor: Color,
    backColor: Color = Color.Transparent,
    roundnessPerCent: Int = 50,
    fontSize: Int = 14,
    borderWidth: Int = 1,
    action: (String) -> Unit
) {
    // The first 4dp padding lies outside the clip, border and click area, which spaces
    // neighbouring tags apart. The border uses the same rounded shape as the clip, and the last
    // padding is inside the tap area.
    Text(
        item_str,
        Modifier
            .padding(4.dp)
            .clip(RoundedCornerShape(roundnessPerCent))
            .border(BorderStroke(borderWidth.dp, borderColor), RoundedCornerShape(roundnessPerCent))
            .background(backColor)
            .clickableNoRipple { action(item_str) }
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = textColor,
        fontSize = fontSize.sp
    )
}
