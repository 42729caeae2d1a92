/*
 * Reacts to a text change: three or more characters start a search, blank text restores the home
 * list, and one or two other characters do nothing.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.DrugGuideAppState

class OnTextChangedAction(private val text: String) : () -> Unit {
    override fun invoke() {
        // Length is checked before trimming, so "  a" passes and searches for "a".
        if (!text.isBlank() && text.length > 2) {
            CoroutineScope(searcher.searcher_job).launch {
                searcher.search_root(
                    text = text.trim().lowercase()
                )
            }
        } else if (text.isBlank()) {
            // a full home list holds 500 items; only reload it when something else is shown
            val home_list_shown = DrugGuideAppState.curr_bottom_state.value?.curr_drugItems?.size == DrugGuideAppState.init_drug_count
            if (!home_list_shown)
                CoroutineScope(searcher.searcher_job).launch {
                    searcher.reset_home()
                }
        }
    }
}
