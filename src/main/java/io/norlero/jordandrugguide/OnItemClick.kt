/*
 * Resets the detail state, puts the chosen drug's looked-up object into shared app state, then
 * opens the details screen.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.DetailsScreenDestination
import io.norlero.jordandrugguide.det.odet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.DrugGuideAppState

suspend fun onItemClick(obj: DrugItem, navigator: DestinationsNavigator) {
    odet.reset_states()
    DrugGuideAppState.curr_eyeobj.value = searcher.get_eyeobj_by_id(obj.id)
    odet.on_new_drug()
    delay(250)
    // Navigation runs on the main dispatcher, and any exception it throws is swallowed.
    withContext(Dispatchers.Main) {
        try {
            navigator.navigate(DetailsScreenDestination())
        }
        catch (_: Exception) {}
    }
}
