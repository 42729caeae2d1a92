/*
 * Moves from a drug list entry to its details. curr_eyeobj is replaced with the object looked up
 * by item.id between resetting and refreshing odet, and the call suspends 150 ms before
 * navigating.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.det.odet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.DrugGuideAppState

/**
 * Keep this order: reset the details state, load the selected drug, then navigate, so the details
 * screen opens on the selected drug.
 */
suspend fun openDrugDetails(item: DrugItem , navigator: DestinationsNavigator){

    //В первую очередь сбрасываем состояние всех активов детального окна
    odet.reset_states()

    //дожидаемся завершения
    DrugGuideAppState.curr_eyeobj.value = searcher.get_eyeobj_by_id(item.id)
    //дожидаемся завершения
    odet.on_new_drug()
    //лёгкая задержка
    delay(150)

    //переходим к другой странице - и желательно чтобы переход был в main потоке
    withContext(Dispatchers.Main) {
        // Only this step runs on Main; the loading above stays on the caller's dispatcher.
        navigateToDetailsScreen(navigator)
    }

}
