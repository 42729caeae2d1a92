/*
 * Records the given text in search history under the current search type, waiting for the update
 * instead of launching it separately.
 */
package io.norlero.jordandrugguide

import unnamed.DrugGuideAppState
import unnamed.Search_history_item

suspend fun updateTagSearchHistory(
    text: String
) {
    DrugGuideAppState.update_search_history_item(
        Search_history_item(
            search_type = DrugGuideAppState.curr_search_type.value,
            search_text = text
        )
    )
}
