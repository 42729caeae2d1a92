/*
 * Runs a tag and use search on the single string through searcher, waits briefly, then navigates
 * to AppDestination on the main thread.
 */
package io.norlero.jordandrugguide.det

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.AppDestination
import io.norlero.jordandrugguide.searcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun conditionsAreaSearch(str : String ,  navigator: DestinationsNavigator) {
                        searcher.SubArea_funcs().on_tags_uses_SearchClick(listOf(str) , false  ,
                            false)
                 // Waits a fixed 100 ms on the caller's context before switching to Main.
                 delay(100)
                        withContext(Dispatchers.Main) {
                            try {
                                navigator.navigate(
                                    AppDestination
                                )
                            } catch (_: Exception) {
                            }
                        }

}
