/*
 * Handles the advanced-search choice from the search popup by ignoring the string argument and
 * calling o_filter_or_adv.on_show_adv_search_popup inside the block passed to cor, then waiting
 * 400 ms before navigating on the main thread.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.Advanced_search_compDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SearchPopupAdvanced(private val navigator: DestinationsNavigator)
    :(String)->Unit{
    override fun invoke(it: String) {
        cor{

            o_filter_or_adv.on_show_adv_search_popup()
            delay(400)
            withContext(Dispatchers.Main){
                // The current screen is popped first, so advanced search replaces it rather than
                // stacking above it.
                navigator.navigateUp()
                try {
                    navigator.navigate(Advanced_search_compDestination)
                }catch (x: Exception){}
            }

        }
    }
}
