/*
 * Clears every tag selection by writing an empty selected_idxs into the shared sub_area_state,
 * other fields copied unchanged, then passing the empty set to onTagsSelected.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.State
import unnamed.DrugGuideAppState
import unnamed.SubAreaStateClass

class ClearTagSelection(private val subContentState: State<SubAreaStateClass>, private val onTagsSelected: (Set<Int>) -> Unit) {
    suspend operator fun invoke() {
        DrugGuideAppState.sub_area_state.value = subContentState.value.copy(
            selected_idxs = emptySet(),
        )
        onTagsSelected(emptySet())
    }
}
