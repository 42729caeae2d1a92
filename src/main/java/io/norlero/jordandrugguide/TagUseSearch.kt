package io.norlero.jordandrugguide

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import unnamed.DrugGuideAppState
import unnamed.SubAreaStateClass
import unnamed.o_lists

/**
 * Expects text already lowercased and trimmed, because every staleness check compares it with the
 * lowercased, trimmed searchText.
 */
fun tag_use_search(isTag: Boolean, text: String) {
    try {
        DrugGuideAppState.issearching.value = true
        var tags: List<Tag_to_finids_clazz>? = null
        var conditions: List<Condition_to_finids_clazz>? = null
        if (isTag) {
            tags = odb.realm_curr.query(Tag_to_finids_clazz::class, "title CONTAINS \$0", text)
                .find()
        } else {
            conditions = odb.realm_curr.query(
                Condition_to_finids_clazz::class, "title CONTAINS \$0", text
            ).find()
        }
        var titles:List<String>;
        // Checked again after each slow step, so results for an older query never replace newer
        // ones.
        if (DrugGuideAppState.searchText.value.lowercase().trim() != text) {
            DrugGuideAppState.issearching.value = false
            return //meaning user have searched with new word so will prefer loading new result
        } else {
            titles = if (tags != null) {
                // Each result is also cached by title in o_lists for the later search click; a
                // duplicate title overwrites the earlier entry.
                tags.map {
                    o_lists.tagclasses[it.title] = it
                    it.title
                }
            } else if (conditions != null) {
                conditions.map {
                    o_lists.condclasses[it.title] = it
                    it.title

                }

            } else listOf()
        }

        if (DrugGuideAppState.searchText.value.lowercase().trim() != text) {
            DrugGuideAppState.issearching.value = false
            return //meaning user have searched with new word so will prefer loading new result
        }

        val msg = if (isTag) "select tags and tap search" else "select conditions and tap search"
        val sasc = SubAreaStateClass(( msg ),
            titles, search_action = {
                cor { searchByTags(it, isTag, true) }
            }, action_onTagsSelected = {}, extra = "tags")

        // Last check before publishing, since building the state also took time.
        if (DrugGuideAppState.searchText.value.lowercase().trim() != text) {
            DrugGuideAppState.issearching.value = false
            return@tag_use_search //meaning user have searched with new word so will prefer loading new result
        }
        DrugGuideAppState.sub_area_state.value = sasc
        DrugGuideAppState.curr_bottom_state.update {
                bottom_state -> bottom_state?.copy(is_droplet_shown = true)  // only changes the field
        }


        DrugGuideAppState.subContent_expanded.value = true


        DrugGuideAppState.issearching.value = false

        // The search is put in the history asynchronously, only after these first results are shown.
        CoroutineScope(main_job).launch { updateTagSearchHistory(text) }
    } catch (e: Exception) {
        // Any failure is reported and the spinner is cleared, so the UI does not stay in searching
        // mode.
        Firebase.crashlytics.recordException(e)
        DrugGuideAppState.issearching.value = false
    }
}
