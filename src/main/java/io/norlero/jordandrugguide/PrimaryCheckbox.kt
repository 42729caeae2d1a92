/*
 * Draws a custom check box whose checked state belongs to the caller. A tap reports the opposite
 * of checked, and the box only changes once the caller passes the new value back.
 */
package io.norlero.jordandrugguide

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** A square check box [size] dp wide; the check mark slides in when it is checked. */
@Composable
fun PrimaryCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    size: Float = 24f,
    activeCheckColor: Color,
    inActiveCheckColor: Color,
    onCheckedChange: (Boolean) -> Unit
) {
    // Built again on each composition, always white on the colored box.
    val checkmark = PrimaryCheckboxCheckmark(Color.White)
    Box(
        modifier
            .size(size.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(if (checked) activeCheckColor else inActiveCheckColor)
            .clickableNoRipple { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center
    ) {
        // Only the entry animation is set, so unchecking uses AnimatedVisibility's default exit.
        // The start offset comes from PrimaryCheckboxOffsetProvider, given the current density and
        // the box size.
        AnimatedVisibility(visible = checked, enter = slideInHorizontally(initialOffsetX = PrimaryCheckboxOffsetProvider(LocalDensity.current, size))) {
            with(checkmark) { invoke() }
        }
    }
}
