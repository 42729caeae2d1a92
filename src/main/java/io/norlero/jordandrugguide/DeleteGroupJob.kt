/*
 * Deletes the named group through o_bookmarks first, then switches to Dispatchers.Main to navigate
 * up, so navigation comes after the deletion.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteGroupJob(groupName: String, navigator: DestinationsNavigator) {
    o_bookmarks.delete_group(groupName)
    withContext(Dispatchers.Main) {
        navigateUpAfterDelete(navigator)
    }
}
