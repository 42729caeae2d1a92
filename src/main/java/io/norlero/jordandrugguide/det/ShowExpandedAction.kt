/*
 * Callback that expands the shared expanded flag by setting it true.
 */
package io.norlero.jordandrugguide.det

import androidx.compose.runtime.MutableState

class ShowExpandedAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
