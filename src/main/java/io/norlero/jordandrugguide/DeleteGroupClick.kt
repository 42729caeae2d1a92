/*
 * Returns a click callback that, each time it runs, launches a coroutine that deletes the named
 * group and then navigates up.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun deleteGroupClick(groupName: String, navigator: DestinationsNavigator): () -> Unit {
    return {
        CoroutineScope(main_job).launch {
            deleteGroupJob(groupName, navigator)
        }
    }
}
