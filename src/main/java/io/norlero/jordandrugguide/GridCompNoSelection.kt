/*
 * Staggered grids of tappable tags. Both composables build a LazyVerticalStaggeredGrid with a
 * fixed number of columns and cap its height from the item count. Each index is then handed to an
 * item composable, together with the whole list, the colours and the tap callbacks. Capping the
 * height lets the grid sit inside a parent that scrolls vertically.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.norlero.jordandrugguide.ui.theme.th

/**
 * Tags in [columns] columns; a tap hands the tag's label to [select]. The grid sits inside the
 * details' scrolling column, so its height is bounded: twice [row_height] dp a tag leaves room for
 * labels that wrap, and the grid takes only the height its tags need.
 */
@Composable
fun grid_comp_no_selection(
    items: List<String>,
    columns: Int,
    row_height: Int,
    backColor: Color = Color.Transparent,
    select: (String) -> Unit
) {
    // Example: 6 items with row_height 20 cap the height at 6 * 20 * 2 = 240dp. The cap depends on
    // the item count, not the row count, so with several columns it is larger than the rows need.
    LazyVerticalStaggeredGrid(
        StaggeredGridCells.Fixed(columns),
        Modifier.fillMaxWidth().padding(horizontal = 16.dp).heightIn(max = (items.size * row_height * 2).dp)
    ) {
        // The two theme colours are fixed here, so callers choose only the background. The item
        // composable gets the index and the whole list instead of the item itself.
        items(items.size) { GridCompNoSelectionItem(it, items, th.color_blue100, th.color_graymedium50, backColor, select) }
    }
}

/**
 * Like grid_comp_no_selection, with each tag styled by its rule in [cols_names] ("A" or "B", see
 * GridCompNoSelectionWithRulesItem); the "A" tag at index [selected] shows as selected. A null
 * [roundnessPerCent] gives fully rounded tags. Its height is bounded as grid_comp_no_selection's,
 * for rows of 36 dp plus [verticalspace].
 */
@Composable
fun grid_comp_no_selection_with_rules(
    items: List<String>,
    cols_names: List<String>,
    roundnessPerCent: Int?,
    columns: Int,
    verticalspace: Int,
    horizontalspace: Int,
    ruleABorderColor: Color, ruleATextColor: Color, ruleABackColor: Color,
    select: (String) -> Unit,
    ruleBBorderColor: Color, ruleBTextColor: Color, ruleBBackColor: Color,
    ruleBAction: (String) -> Unit,
    selected: Int?,
    selectedBorderColor: Color, selectedTextColor: Color, selectedBackColor: Color
) {
    // Example: 5 items with verticalspace 8 cap the height at 5 * (72 + 8) = 400dp. The same
    // verticalspace also sets the gap between items, and horizontalspace sets the gap between
    // columns.
    LazyVerticalStaggeredGrid(
        StaggeredGridCells.Fixed(columns),
        Modifier.fillMaxWidth().padding(horizontal = 16.dp).heightIn(max = (items.size * (72 + verticalspace)).dp),
        verticalItemSpacing = verticalspace.dp,
        horizontalArrangement = Arrangement.spacedBy(horizontalspace.dp)
    ) {
        items(items.size) {
            // select is passed in two separate argument slots, and ruleBAction is passed in the
            // last one. The selected index and both rules' colour sets are all forwarded as they
            // are.
            GridCompNoSelectionWithRulesItem(
                it, items, cols_names, selected, selectedTextColor, selectedBorderColor, selectedBackColor,
                roundnessPerCent ?: 50, select, ruleATextColor, ruleABorderColor, ruleABackColor, select,
                ruleBTextColor, ruleBBorderColor, ruleBBackColor, ruleBAction
            )
        }
    }
}
