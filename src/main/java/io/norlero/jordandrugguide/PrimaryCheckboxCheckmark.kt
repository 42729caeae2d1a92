/*
 * Checkmark content for a checkbox that draws the filled Check icon tinted with checkmarkColor. It
 * is an extension on AnimatedVisibilityScope so it can serve as AnimatedVisibility content.
 */
package io.norlero.jordandrugguide

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class PrimaryCheckboxCheckmark(
    private val checkmarkColor: Color
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // A null contentDescription marks the icon as decorative to accessibility services.
        Icon(imageVector = Icons.Default.Check, contentDescription = null, tint = checkmarkColor)
    }
}
