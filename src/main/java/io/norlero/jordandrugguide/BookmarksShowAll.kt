/*
 * Shows every bookmarked drug by resolving each bookmark id to a searcher object, passing the list
 * to main_drug_poster with sorting on, then navigating to AppDestination on the main thread after
 * a 100 ms wait.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.State
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.AppDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun showAllDrugItems(
        bookmarksState: State<BookmarksState>,
        navigator: DestinationsNavigator
) {
    // Ids that get_eyeobj_by_id cannot resolve are dropped rather than failing.
    val eyes = bookmarksState.value.drugitems.mapNotNull { di ->
        searcher.get_eyeobj_by_id(di.id)
    }
    searcher.main_drug_poster(
        mlist = eyes,
        do_sort = true
    )
    delay(100)
    withContext(Dispatchers.Main) {
        // Navigation failures are ignored.
        try {
            navigator.navigate(AppDestination)
        }
        catch (e: Exception) {}
    }
}
