/*
 * Selects every tag by putting all indices of items into the shared sub_area_state, other fields
 * copied unchanged, then passing the same set to onTagsSelected.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.State
import unnamed.DrugGuideAppState
import unnamed.SubAreaStateClass

class SelectAllTags(private val subContentState: State<SubAreaStateClass>, private val items: List<String>, private val onTagsSelected: (Set<Int>) -> Unit) {
    suspend operator fun invoke() {
        DrugGuideAppState.sub_area_state.value = subContentState.value.copy(
            selected_idxs = items.indices.toSet(),
        )
        onTagsSelected(items.indices.toSet())
    }
}
