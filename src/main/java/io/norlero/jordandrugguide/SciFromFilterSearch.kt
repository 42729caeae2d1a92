/*
 * Narrows the current filtering drug list to drugs linked to any of the given sci names, then
 * posts it. Names resolve to identifiers whose eyeIds are unioned, and drugs are kept in their
 * original order when their id is in that union. issearching is set on entry and cleared on every
 * exit path, including exceptions, which go to Crashlytics.
 */
package io.norlero.jordandrugguide

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase


import unnamed.DrugGuideAppState

suspend fun searcher.SubArea_funcs.sciFromFilterSearch(scilist: List<String>) {
    try {
        DrugGuideAppState.issearching.value = true
        delayyy(3000){DrugGuideAppState.issearching.value = false}
        // An empty selection reposts the full filtering list, unfiltered.
        if (scilist.isEmpty()) {
            searcher.main_drug_poster(
                DrugGuideAppState.curr_drugs_for_filtering
            )
                DrugGuideAppState.issearching.value = false
            return
        }

        val sci_identifiers = scilist.mapNotNull { sci ->
            searcher.sci_to_sci_identifier(sci)
        }

        val eyeIds: MutableSet<Int> = mutableSetOf()
        sci_identifiers.forEach() { sic ->
            eyeIds.addAll(sic.eyeIds)
        }
        val finaldrugs: MutableList<EyeObj_notRealm> = mutableListOf()
        DrugGuideAppState.curr_drugs_for_filtering.forEach { fdrug ->
            if (fdrug.id in eyeIds) {
                finaldrugs.add(fdrug)
            }
        }
        val lastschema = scilist.toSet()

        // Posting is skipped when is_equal_to_live_selected rejects the searched set.
        if (this.is_equal_to_live_selected(lastschema)) {
            searcher.main_drug_poster(
                finaldrugs
            )
        }
        DrugGuideAppState.issearching.value = false

    } catch (e: Exception) {
        Firebase.crashlytics.recordException(e)
        DrugGuideAppState.issearching.value = false
    }
}
