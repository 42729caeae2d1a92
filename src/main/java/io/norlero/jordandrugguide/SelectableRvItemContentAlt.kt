/*
 * Renders one row of a selectable lazy list in the same way as SelectableRvItemContent. It works
 * out the bookmark and selection flags before calling RvItem. Its check box callback is a
 * SelectionCallback object remembered per item rather than a lambda.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

class SelectableRvItemContentAlt(
    private val items: List<DrugItem>,
    private val on_img_click: (DrugItem) -> Unit,
    private val on_item_click: (DrugItem) -> Unit,
    private val on_bookmark_click:(DrugItem) -> Unit,
    private val isSelected: (Int) -> Boolean?,
    private val bookmarked_drugitems_ids: State<Set<Int>>,
    private val onSelectNewValue: (id:Int,newValue:Boolean) -> Unit,

    ){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Reading the State's value during composition makes this row recompose whenever the
        // bookmarked id set changes, so adding id 5 flips is_bookmarked for item 5's row.
        val is_bookmarked = bookmarked_drugitems_ids.value.contains(item.id)
        // isSelected may return null, and RvItem receives that null as it is.
        val is_selected = isSelected(item.id)
        // the callback is kept across recompositions as long as the item stays the same
        val on_check_change = remember(item) { SelectionCallback(onSelectNewValue, item) }
        RvItem(obj = item,
            onImgClick = { on_img_click(item) },
            onItemClick = on_item_click,
            onBookmarkClick = on_bookmark_click,
            is_bookmarked = is_bookmarked,
            is_selected = is_selected,
            onSelectNewValue = on_check_change
        )
    }
}

/** The check box callback of one row: hands the row's id on with the new value. */
class SelectionCallback(
    private val onSelectNewValue: (id: Int, newValue: Boolean) -> Unit,
    private val item: DrugItem,
) : (Boolean) -> Unit {
    /**
     * Forwards the row's id with the new value, so checking item 3 calls onSelectNewValue(3,
     * true).
     */
    override fun invoke(newValue: Boolean) = onSelectNewValue(item.id, newValue)
}
