/*
 * Stores the chosen sort type in shared app state, waits briefly, and closes the current screen.
 * When the bottom state shows its top blank area, it reposts that state's items and closes one
 * more screen.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.delay
import unnamed.DrugGuideAppState

suspend fun applySortType(sortType: _sort_type, navigator: DestinationsNavigator){
    DrugGuideAppState.current_sort_type.value = sortType
    delay(100)
    navigateUpOnMain(navigator)
    if (DrugGuideAppState.curr_bottom_state.value==null) return
    if (DrugGuideAppState.curr_bottom_state.value?.show_top_blank_area == true) {
        // Each item is looked up again by id, and items whose lookup returns null are dropped
        // before posting.
        val curr_drugItems =
            DrugGuideAppState.curr_bottom_state.value!!.curr_drugItems.map {
                searcher.get_eyeobj_by_id(it.id)
            }.filterNotNull()
        searcher.main_drug_poster(mlist = curr_drugItems)
        delay(200)
        navigateUpOnMain(navigator)
    }
}
