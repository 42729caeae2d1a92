/*
 * Ends bookmark selection mode and empties the set of selected ids.
 */
package io.norlero.jordandrugguide

internal object SelectionClearAction : () -> Unit {
    override fun invoke() {
        o_bookmarks.selection_mode.value = false
        o_bookmarks.selected_ids.value = emptySet()
    }
}
