/*
 * Renames the group to newName's value at the time the job runs via o_bookmarks, then navigates up
 * on the main dispatcher once the rename returns.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.MutableState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun renameGroupJob(groupName: String, newName: MutableState<String>, navigator: DestinationsNavigator) {
    o_bookmarks.rename_group(groupName, newName.value)
    withContext(Dispatchers.Main) {
        navigateUpOnMain(navigator)
    }
}
