/*
 * Adds the id to the bookmark selection when selected and removes it otherwise, through an atomic
 * flow update.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.flow.update

val onSelectNewValue: (Int, Boolean) -> Unit = { id, isSelected ->
    o_bookmarks.selected_ids.update { selected ->
        if (isSelected) selected + id else selected - id
    }
}
