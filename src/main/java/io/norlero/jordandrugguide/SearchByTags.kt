/*
 * Runs a tag or condition search. It resolves the strings to sci identifiers, collects the drugs
 * behind all their eyeIds, and makes those drugs both curr_drugs_for_filtering (the list
 * sciFromFilterSearch narrows) and the posted result. It also replaces the sub-area state with the
 * matched unisci values, whose selection callback is SubArea_funcs' sci_from_filter. The previous
 * sub-area state is kept as back_state only when doBackState is true. issearching is raised on
 * entry and cleared on every path, including exceptions, which go to Crashlytics.
 */
package io.norlero.jordandrugguide

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.flow.update

import unnamed.BottomAreaStateClass
import unnamed.DrugGuideAppState
import unnamed.SubAreaStateClass

suspend fun searchByTags(strs: List<String>, isTag: Boolean, doBackState: Boolean) {
    try {
        DrugGuideAppState.issearching.value = true
        delayyy(20000){DrugGuideAppState.issearching.value = false}
        // Empty input changes no state and posts nothing.
        if (strs.isEmpty()) {
            DrugGuideAppState.issearching.value = false
            return
        }
        val sci_identifiers: List<Sci_IdentifierClass> =
            searcher.tagCond_list_to_sciIdentifiers(strs, isTag).filterNotNull()

        val eyeIds: MutableSet<Int> = mutableSetOf()
        sci_identifiers.forEach() { sic ->
            eyeIds.addAll(sic.eyeIds)
        }
        val eyeobjs = eyeIds.mapNotNull { eId ->
            searcher.get_eyeobj_by_id(eId)
        }

        // Identifiers linked to more drugs come first, e.g. one with 5 eyeIds before one with 2.
        val newSciList = sci_identifiers.sortedByDescending { it.eyeIds.size }.map { it.unisci }
        DrugGuideAppState.curr_drugs_for_filtering = eyeobjs
        val title = if (isTag) {
            if (strs.size == 1) {
                "generic drugs with a tag: ${strs.first()}"
            } else if (strs.size > 1) {
                "generic drugs with the tags: ${strs.joinToString(", ")}"
            } else {
                "generic drugs"
            }
        } else if (!isTag) {
            if (strs.size == 1) {
                "generic drugs for the condition: ${strs.first()}"
            } else if (strs.size > 1) {
                "generic drugs for the conditions: ${strs.joinToString(", ")}"
            } else {
                "generic drugs"
            }
        } else "generic drugs"


        // Captured before the assignment below, so back_state holds the screen being replaced.
        val sub_area_obj = if (doBackState) {
            DrugGuideAppState.sub_area_state.value
        } else null

        DrugGuideAppState.sub_area_state.value = SubAreaStateClass(
            title = title,
            items = newSciList,
            back_state = sub_area_obj,
            action_onTagsSelected = searcher.SubArea_funcs()::sci_from_filter,
            extra = if (isTag) "tags" else "conditions"
        )

        DrugGuideAppState.curr_bottom_state.update { bottomstate ->
            bottomstate?.copy(
                is_droplet_shown = true
            )
        }

        DrugGuideAppState.subContent_expanded.value = true

        DrugGuideAppState.issearching.value = false
        searcher.main_drug_poster(
            eyeobjs
        )
    } catch (e: Exception) {
        Firebase.crashlytics.recordException(e)
        DrugGuideAppState.issearching.value = false
    }
}
