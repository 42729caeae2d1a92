/*
 * Returns a callback that writes each edited text into newName.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.MutableState

fun nameChangeHandler(newName: MutableState<String>): (String) -> Unit {
    return { newName.value = it }
}
