/*
 * Runs a search for one tag, then navigates to AppDestination on the main thread.
 */
package io.norlero.jordandrugguide.det

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.norlero.jordandrugguide.destinations.AppDestination
import io.norlero.jordandrugguide.searcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend inline fun TagsAreaSearch(str: String, navigator: DestinationsNavigator) {
    // Searches the drugs of this tag, without keeping the list's scroll state.
    searcher.SubArea_funcs().on_tags_uses_SearchClick(
        strs = listOf(str),
        isTag = true, do_back_state = false)
    // Waits 100 ms after the search call returns, before navigating.
    delay(100)
    withContext(Dispatchers.Main){
        // Any navigation exception is caught and ignored, so the function returns normally.
        try { navigator.navigate(AppDestination) } catch (e: Exception) {  }
    }
}
