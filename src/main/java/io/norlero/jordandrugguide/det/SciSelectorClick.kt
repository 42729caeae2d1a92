/*
 * Handles a tap on a selector entry: it stores the entry's index, then switches the current data
 * only when the map has data for it.
 */
package io.norlero.jordandrugguide.det

import io.norlero.jordandrugguide.SciFinClass
import io.norlero.jordandrugguide.main_job

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

inline fun SciSelectorClick(keys: List<String>, str: String, map_sci_toscifin: Map<String, SciFinClass?>) {
    // This runs before the null check, and it is -1 when str is not in keys.
    odet.selected_sci_idx.value = keys.indexOf(str)
    val sfc = map_sci_toscifin[str]
    if (sfc != null) {
        odet.curr_scifin_state.value = odet.curr_scifin_state.value?.copy(curr_scifin = sfc)
        CoroutineScope(main_job).launch {
            sciSelectorChange(sfc)
        }
    }
}
