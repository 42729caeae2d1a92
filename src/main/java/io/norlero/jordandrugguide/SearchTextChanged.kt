/*
 * Text-change callback that stores the new search text, then passes it to o_node.onSearch.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.MutableState

class SearchTextChanged(
    private val searchText: MutableState<String>
): (String) -> Unit {
    override fun invoke(text: String) {
        searchText.value = text
        o_node.onSearch(text)
    }
}
