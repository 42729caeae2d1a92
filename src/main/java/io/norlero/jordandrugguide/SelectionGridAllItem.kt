/*
 * Draws an "All" cell for a selection grid that, when clicked, passes every index of items to
 * onSelectionChange, using the four given colours.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class SelectionGridAllItem(private val backcolor_selected: Color,
    private val backcolor_unselected: Color,
    private val textcolor_selected: Color,
    private val textcolor_unselected: Color,
    private val onSelectionChange:(Set<Int>)->Unit,private val items:List<String>){
    @Composable
    operator fun invoke(item: LazyStaggeredGridItemScope) {
        subContentItemColored("All", true,
            backcolor_selected,
            backcolor_unselected,
            textcolor_selected,
            textcolor_unselected){
            // Three items give {0, 1, 2}, and an empty list gives an empty set, the same as a
            // clear.
            onSelectionChange(items.indices.toSet())
        }
    }
}
