/*
 * Callback that marks the shared ellipsis flag as shown by setting it true.
 */
package io.norlero.jordandrugguide.det

import androidx.compose.runtime.MutableState

class ShowEllipsisAction(private val ellipsisShown: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        ellipsisShown.value = true
    }
}
