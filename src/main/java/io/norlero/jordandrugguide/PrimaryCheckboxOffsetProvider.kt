/*
 * Returns minus half of size, read as dp, converted to pixels and ignoring the width. For example,
 * size 24 at density 2 gives -24.
 */
package io.norlero.jordandrugguide

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class PrimaryCheckboxOffsetProvider(
    private val density: Density,
    private val size: Float
) : (Int) -> Int {
    override fun invoke(width: Int): Int {
        return with(density) { (size * -0.5).dp.roundToPx() }
    }
}
