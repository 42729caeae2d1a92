/*
 * Suspending action that navigates to the Det_img destination for its stored image id.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.Det_imgDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageClickAction(
    private val navigator: DestinationsNavigator,
    private val imgId:String
): suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        // Navigation runs on the main dispatcher, so the action can be invoked from a coroutine on
        // any thread.
        withContext(Dispatchers.Main) {
            navigator.navigate(Det_imgDestination(imgId))
        }
    }
}
