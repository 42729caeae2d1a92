/*
 * Handles the filter choice from the search popup in the same way as the advanced variant, but
 * calls on_show_filter_popup and waits 300 ms before swapping screens.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.Filter_comp1Destination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SearchPopupFilter(private val navigator: DestinationsNavigator)
    :(String)->Unit{
    override fun invoke(it: String) {
        cor{
            o_filter_or_adv.on_show_filter_popup()
            delay(300)
            withContext(Dispatchers.Main){
                navigator.navigateUp()
                // Any exception from navigate is dropped here, after navigateUp has already run.
                try {
                    navigator.navigate(Filter_comp1Destination)
                }catch (x: Exception){}
            }

        }
    }
}
