/*
 * Handles the add-group dialog's confirm action: it adds a group named by the current text state,
 * then closes the dialog by navigating up.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.MutableState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddGroupDialogAddAction(
        private val newName: MutableState<String>,
        private val navigator: DestinationsNavigator

): () -> Unit {

    override fun invoke() {
        CoroutineScope(main_job).launch {
            o_bookmarks.add_group(newName.value)
            // Navigation runs on the main thread, and only after add_group returns.
            withContext(Dispatchers.Main) {
                navigator.navigateUp()
            }
        }
    }

}
