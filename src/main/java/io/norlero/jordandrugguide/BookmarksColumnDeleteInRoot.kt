/*
 * Deletes a drug item outside any group by passing a null group to delete_drugitem.
 */
package io.norlero.jordandrugguide

object BookmarksColumnDeleteInRoot: (DrugItem) -> Unit {

    override fun invoke(
            drugitem: DrugItem
    ) {
        o_bookmarks.delete_drugitem(
            drugitem = drugitem,
            group = null
        )
    }

}
