/*
 * Adds the selected drugs to a bookmark group and publishes the new groups and the merged global
 * list. It then ends selection mode and, after a pause, reports the count.
 */
package io.norlero.jordandrugguide

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun selectionMsgOnApply(
    group: BookmarkGroup,
    selectedIds: State<Set<Int>>,
    ctx: Context,
) {
    val groups = o_bookmarks.bookmarksState.value.groups
    // group must equal an entry of the current groups, because that index is overwritten below.
    val idx = groups.indexOf(group)

    // Build a new drug list for the group, without duplicate ids
    val updatedDrugSet = (group.drugitems.toMutableList() + selectedIds.value.mapNotNull {
        // Ids with no match are dropped, and distinctBy keeps the first copy, so existing ids 1,2
        // plus 2,5 give 1,2,5.
        searcher.get_eyeobj_by_id(it)?.toDrugItem()
    }).distinctBy { it.id }

    val groupsCopy = groups.toMutableList()
    groupsCopy[idx] = group.copy(drugitems = updatedDrugSet)

    // Publish the updated groups and the global drug list
    o_bookmarks.bookmarksState.update { current ->
        val newGlobalSet = (updatedDrugSet + current.drugitems).distinct()

        current.copy(
            groups = groupsCopy,
            drugitems = newGlobalSet
        )
    }

    o_bookmarks.selection_mode.value = false
    o_bookmarks.selected_group.value = null

    delay(500)
    // The count is read before selected_ids is cleared, and the name is cut to 10 chars, so
    // "Cardiology Drugs" gives "Cardiology".
    val msg = "${selectedIds.value.size} drugs added to ${group.name.take(10)}"
    msg.toast(ctx)
    o_bookmarks.selected_ids.value = emptySet()
}
