/*
 * Toggles a drug item's bookmark in a coroutine on main_job, reading the current bookmarks state
 * and then removing or appending the item in one update.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

object BookmarkClickHandler: (DrugItem) -> Unit{
    override fun invoke(drugItem: DrugItem) {
        CoroutineScope(main_job).launch {
            val drugitems_state = o_bookmarks.bookmarksState.value.drugitems
            // An item counts as bookmarked when any stored item has the same id.
            val is_drugitem_bookmarked =
                (drugitems_state.any { it.id == drugItem.id })

            // toggle the bookmark on the current state
            o_bookmarks.bookmarksState.update { curr ->
                curr.copy(
                    drugitems =
                    if (is_drugitem_bookmarked) curr.drugitems - drugItem else curr.drugitems + drugItem
                )
            }
        }
    }
}
