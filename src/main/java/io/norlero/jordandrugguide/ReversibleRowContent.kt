/*
 * Binds a RowScope content lambda to a captured RowScope, so it can later be called as a plain
 * composable with no receiver.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

class ReversibleRowContent(
    private val content: @Composable RowScope.() -> Unit,
    private val rowScope: RowScope
) {
    @Composable
    operator fun invoke() = content(rowScope)
}
