/*
 * Click handler that deletes a drug item from the given bookmark group via
 * o_bookmarks.delete_drugitem.
 */
package io.norlero.jordandrugguide

object BookmarksColumnDeleteInGroup: (BookmarkGroup, DrugItem) -> Unit {

    override fun invoke(
            group: BookmarkGroup,
            drugitem: DrugItem
    ) {
        o_bookmarks.delete_drugitem(
            drugitem = drugitem,
            group = group
        )
    }

}
