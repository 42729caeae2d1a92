/*
 * Maps selected positions to items of the current sub-area state, so {0,2} over [a,b,c] gives
 * [a,c], and passes them to its tag action in a coroutine under searcher_job.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.DrugGuideAppState

internal object MainColumnTagsAction : (Set<Int>) -> Unit {
    override fun invoke(selected_idxs: Set<Int>) {
        CoroutineScope(searcher.searcher_job).launch {
            // Keep only the items whose positions were selected
            val selected_items = DrugGuideAppState.sub_area_state.value.items.filterIndexed { index, _ -> selected_idxs.contains(index) }
            DrugGuideAppState.sub_area_state.value.action_onTagsSelected(selected_items)
        }
    }
}
