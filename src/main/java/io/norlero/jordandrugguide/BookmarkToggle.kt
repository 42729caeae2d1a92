/*
 * Adds a drug item to the bookmarks state, or removes it when an item with the same id is already
 * bookmarked.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.flow.update

suspend fun toggleBookmark(drugItem: DrugItem) {
    val isBookmarked = o_bookmarks.bookmarksState.value
        .drugitems
        .any { it.id == drugItem.id }
    o_bookmarks.bookmarksState.update { curr ->
        curr.copy(
            drugitems = if (isBookmarked) {
                curr.drugitems - drugItem
            }
            else {
                curr.drugitems + drugItem
            }
        )
    }
}
