/*
 * Returns a click callback that launches a coroutine to rename the group; newName is read when
 * that job runs, not when the callback is built.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.MutableState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun renameGroupClick(groupName: String, newName: MutableState<String>, navigator: DestinationsNavigator): () -> Unit {
    return {
        CoroutineScope(main_job).launch {
            renameGroupJob(groupName, newName, navigator)
        }
    }
}
