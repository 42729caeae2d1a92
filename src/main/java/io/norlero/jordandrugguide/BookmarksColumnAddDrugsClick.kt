/*
 * Starts drug selection for a group by clearing earlier selected ids, turning on selection mode
 * and recording the group.
 */
package io.norlero.jordandrugguide

object BookmarksColumnAddDrugsClick: (BookmarkGroup) -> Unit {

    override fun invoke(
            group: BookmarkGroup
    ) {
        o_bookmarks.selected_ids.value = emptySet()
        o_bookmarks.selection_mode.value = true
        o_bookmarks.selected_group.value = group
    }

}
