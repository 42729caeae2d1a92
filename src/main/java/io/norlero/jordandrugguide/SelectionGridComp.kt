/*
 * Multi-select grid of pill options that holds no selection of its own. It shows
 * init_selected_idxes and hands each new set to the callback, which must feed it back for the
 * pills to change.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.norlero.jordandrugguide.ui.theme.th

/**
 * Options as pills in num_columns columns, after an "All" and a "None" pill. A tap on an option
 * adds or removes its index; every change reports the whole new set of selected indices. Each row
 * takes height_grid_column dp; past ten rows the grid scrolls inside itself.
 */
@Composable
fun Selection_grid_comp(all_major_options: List<String>, init_selected_idxes: Set<Int>, num_columns: Int, height_grid_column: Int,
                        collect_mutliple_major_size_options: (Set<Int>) -> Unit) {
    val back_selected = th.color_blue70
    val back_unselected = th.color_graylight
    val text_selected = th.color_whitish
    val text_unselected = th.color_graydark
    // Ceiling of the option count plus the two fixed pills, divided by num_columns, which must be
    // positive. For example, 7 options in 3 columns give (7+2+2)/3 = 3 rows.
    val rows = (all_major_options.size + 2 + num_columns - 1) / num_columns
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(num_columns),
        modifier = Modifier.fillMaxWidth().height((minOf(rows, 10) * height_grid_column).dp),
        contentPadding = PaddingValues(horizontal = 40.dp),
        verticalItemSpacing = 6.dp,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // SelectionGridAllItem returns a function, which is applied to this item scope.
        item { SelectionGridAllItem(back_selected, back_unselected, text_selected, text_unselected, collect_mutliple_major_size_options, all_major_options)(this) }
        // The None pill always draws as unselected.
        item { subContentItemColored("None", false, back_selected, back_unselected, text_selected, text_unselected, SelectionGridClearClick(collect_mutliple_major_size_options)) }
        items(all_major_options.size) { idx ->
            val isselected = idx in init_selected_idxes
            // With {0,2} selected, tapping option 2 reports {0} and tapping option 1 reports
            // {0,1,2}.
            subContentItemColored(all_major_options[idx], isselected, back_selected, back_unselected, text_selected, text_unselected) {
                collect_mutliple_major_size_options(if (isselected) init_selected_idxes - idx else init_selected_idxes + idx)
            }
        }
    }
}
