/*
 * Turns a raw result list into the items the UI shows. History saving runs in its own coroutine.
 * The list is then optionally sorted, deduplicated by id and converted. A scroll to the top is
 * emitted only for a new id sequence, and the items reach the bottom state through a debounced
 * update.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.DrugGuideAppState
import unnamed.Search_history_item

suspend fun mainDrugPoster(
    save_to_history: Boolean,
    do_sort: Boolean,
    mlist: MutableList<EyeObj_notRealm>
) {
    if (save_to_history)
        // Launched and not awaited, so saving history does not delay posting the results.
        CoroutineScope(main_job).launch {
            DrugGuideAppState.update_search_history_item(
                Search_history_item(
                    search_type = DrugGuideAppState.curr_search_type.value,
                    search_text = DrugGuideAppState.searchText.value
                )
            )
        }

    val reprocess_lists: List<EyeObj_notRealm> = if (do_sort) {
        searcher.sorter(mlist)
    } else {
        mlist
    }

    // Keeps the first item for each id, so after sorting the best-ranked copy wins.
    val after_distinct = reprocess_lists.distinctBy { it.id }
    val converted = after_distinct.map { it.toDrugItem() }
    val new_ids = converted.map { it.id }
    // only jump back to the top when the shown ids actually changed
    if (new_ids != searcher.last_ids) {
        DrugGuideAppState.scroll_top.emit(true)
        searcher.last_ids = new_ids
    }
    // The results area is shown on every post, even when the ids stay the same.
    debouncers.delayer_BottomAreaStateClass(100) {
        DrugGuideAppState.curr_bottom_state.update {
            // If the bottom state is null, it stays null.
            it?.copy(
                curr_drugItems = converted,
                show_top_blank_area = true
            )
        }
    }

}
