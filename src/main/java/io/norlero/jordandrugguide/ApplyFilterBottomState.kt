package io.norlero.jordandrugguide

import kotlinx.coroutines.flow.update
import unnamed.DrugGuideAppState

/**
 * The mapping runs inside update, so it may repeat if writes race.
 */
internal fun applyFilterBottomState(drugs: List<EyeObj_notRealm>): () -> Unit = {
    // replaces the drug list of the bottom area, if there is one
    DrugGuideAppState.curr_bottom_state.update { basc ->
        basc?.copy(
            drugs.map { it.toDrugItem() },
        )
    }
}
