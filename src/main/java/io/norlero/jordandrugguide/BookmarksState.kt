/*
 * Holds bookmark groups and drug items together; both lists default to empty.
 */
package io.norlero.jordandrugguide

data class BookmarksState(
    val groups: List<BookmarkGroup> = emptyList(),
    val drugitems: List<DrugItem> = emptyList()
)
