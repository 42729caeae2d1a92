/*
 * Exposes a history-item click handler that forwards each item to o_bottom.
 */
package io.norlero.jordandrugguide

import unnamed.Search_history_item

val onHistoryItemClick: (Search_history_item) -> Unit = {
    o_bottom.onHistoryItemClick(it)
}
