/*
 * Zero-argument action that shows the search field by setting its shared state to true.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.MutableState

class OpenSearchAction(
    private val showSearchField: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        showSearchField.value = true
    }
}
