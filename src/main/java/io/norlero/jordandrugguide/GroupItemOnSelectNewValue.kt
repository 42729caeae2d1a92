/*
 * Adds the id to the shared selected-ids state when selected is true, otherwise removes it.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.flow.update

val GroupItemOnSelectNewValue = { id: Int, selected: Boolean ->
    o_bookmarks.selected_ids.update {
        if (selected) {
            it + id
        } else {
            it - id
        }
    }
}
