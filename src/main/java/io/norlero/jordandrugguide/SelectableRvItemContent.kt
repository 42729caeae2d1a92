/*
 * Renders one row of a selectable lazy list: it takes the item at the given index, works out its
 * bookmark and selection flags from its id, and hands these with the click callbacks to RvItem.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

class SelectableRvItemContent(
    private val items: List<DrugItem>,
    private val isSelected: (Int) -> Boolean?,
    private val on_img_click: (DrugItem) -> Unit,
    private val on_item_click: (DrugItem) -> Unit,
    private val on_bookmark_click:(DrugItem) -> Unit,
    private val bookmarked_drugitems_ids: State<Set<Int>>,
    private val onSelectNewValue: (id:Int,newValue:Boolean) -> Unit,
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Reading the State's value here makes the row recompose when the bookmarked id set
        // changes, and the image click is wrapped so that it receives this row's item.
        RvItem(
            obj = item,
            onImgClick = { on_img_click(item) },
            onItemClick = on_item_click,
            onBookmarkClick = on_bookmark_click,
            is_bookmarked = bookmarked_drugitems_ids.value.contains(item.id),
            is_selected = isSelected(item.id),
            // the callback is kept across recompositions as long as the item stays the same
            onSelectNewValue = remember(item) { { b: Boolean -> onSelectNewValue(item.id, b) } }
        )
    }
}
