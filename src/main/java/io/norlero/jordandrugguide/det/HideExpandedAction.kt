/*
 * Callback that collapses the shared expanded flag by setting it false.
 */
package io.norlero.jordandrugguide.det

import androidx.compose.runtime.MutableState

class HideExpandedAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
