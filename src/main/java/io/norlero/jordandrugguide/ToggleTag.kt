/*
 * Flips one tag's selection by its position in items, storing the new set in sub_area_state and
 * then passing that same set to onTagsSelected.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.State
import unnamed.DrugGuideAppState
import unnamed.SubAreaStateClass

class ToggleTag(private val items: List<String>, private val item: String, private val selectedIdxs: Set<Int>, private val subContentState: State<SubAreaStateClass>, private val onTagsSelected: (Set<Int>) -> Unit) {
    suspend operator fun invoke() {
        // The first match wins, so duplicate tags toggle one index; for items [a, b, c] and item
        // b, {1} becomes {} and {0} becomes {0, 1}.
        val indexOf = items.indexOf(item)
        if (selectedIdxs.contains(indexOf)) {
            DrugGuideAppState.sub_area_state.value = subContentState.value.copy(
                selected_idxs = selectedIdxs - indexOf,
            )
            onTagsSelected(selectedIdxs - indexOf)
        } else {
            DrugGuideAppState.sub_area_state.value = subContentState.value.copy(
                selected_idxs = selectedIdxs + indexOf,
            )
            onTagsSelected(selectedIdxs + indexOf)
        }
    }
}
