/*
 * Handles taps from the app's bottom bar and search-history list by launching coroutines that
 * prepare shared state and then navigate. Each navigate call is switched onto Dispatchers.Main,
 * and all but the bookmarks one catch and drop exceptions. History clicks write the search type
 * and text into DrugGuideAppState before calling searcher.search_root.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.Bookmarks_mainDestination
import io.norlero.jordandrugguide.destinations.History_popupDestination
import io.norlero.jordandrugguide.destinations.MedicalEncyclopediaScreenDestination
import io.norlero.jordandrugguide.destinations.Nodes_rootDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DrugGuideAppState
import unnamed.Search_history_item

object o_bottom {

    fun onBookmarksClick(navigator: DestinationsNavigator) {
        // Unlike the other handlers, this navigate call has no try/catch around it.
        cor {
            withContext(Dispatchers.Main) {
                navigator.navigate(Bookmarks_mainDestination)
            }
        }
    }

    fun onEncyclopediaClick(navigator: DestinationsNavigator) {
        cor {
            // o_pedia.on_level0 runs in the same coroutine, so it finishes before the encyclopedia
            // screen opens.
            o_pedia.on_level0()
            withContext(Dispatchers.Main) {
                try {
                    navigator.navigate(MedicalEncyclopediaScreenDestination)
                } catch (e: Exception) {
                    // Navigation failures are ignored
                }
            }
        }
    }

    fun onCategoriesClick(navigator: DestinationsNavigator) {
        cor {
            // The nodes are reset first, then populate_nodes gets a snapshot of root_nodes made by
            // toList, so later edits to root_nodes don't change the passed list.
            o_node.reset()
            o_node.populate_nodes(o_node.root_nodes.toList())
            delay(300)
            withContext(Dispatchers.Main) {
                try {
                    navigator.navigate(Nodes_rootDestination)
                } catch (e: Exception) {
                    // Navigation failures are ignored
                }
            }
        }
    }

    fun onHistoryClick(navigator: DestinationsNavigator) {
        // This uses a new CoroutineScope on main_job instead of cor.
        CoroutineScope(main_job).launch {
            delay(200)
            withContext(Dispatchers.Main) {
                try {
                    navigator.navigate(History_popupDestination())
                } catch (e: Exception) {
                    // Navigation failures are ignored
                }
            }
        }
    }

    fun onHistoryItemClick(searchHistoryItem: Search_history_item) {
        CoroutineScope(main_job).launch {
            // Both state values are set before search_root, so the search runs with the history
            // entry's type and text.
            DrugGuideAppState.curr_search_type.value = searchHistoryItem.search_type
            DrugGuideAppState.searchText.value = searchHistoryItem.search_text
            searcher.search_root(searchHistoryItem.search_text)
        }
    }

    /**
     * This is a suspend function, so callers must already be inside a coroutine.
     */
    suspend fun onDrugItemClick(item: DrugItem, navigator: DestinationsNavigator) = openDrugDetails(item, navigator)

    fun onImgClick(navigator: DestinationsNavigator, img_id: String) = cor(ImageClickAction(navigator, img_id))

    fun onHistoryPopupItemClick(searchHistoryItem: Search_history_item, navigator: DestinationsNavigator) {
        // onHistoryItemClick only launches a coroutine and returns, so navigateUp runs right away,
        // possibly before the search has run.
        onHistoryItemClick(searchHistoryItem)
        navigator.navigateUp()
    }
}
