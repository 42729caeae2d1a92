/*
 * Writes each edited name into the shared dialog text state.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.MutableState

class AddGroupDialogNameChanged(
        private val newName: MutableState<String>

): (String) -> Unit {

    override fun invoke(name: String) {
        newName.value = name
    }

}
