/*
 * Adds an id to the selected set when it is checked and removes it when unchecked, so repeated ids
 * never pile up.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.flow.update

object BookmarksColumnSelectNewValue: (Int, Boolean) -> Unit {

    override fun invoke(
            id: Int,
            selected: Boolean
    ) {
        o_bookmarks.selected_ids.update { set ->
            if (selected) set + id else set - id
        }
    }

}
