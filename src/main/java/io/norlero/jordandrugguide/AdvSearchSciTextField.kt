/*
 * Binds a text field to sci_contains in the shared advanced-search state, in the same way as the
 * company field. sciContainsChange copies curr_adv_search_state with the new text, and the
 * composable forwards each accepted edit to it or to a callback supplied by the caller.
 */
package io.norlero.jordandrugguide

import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.norlero.jordandrugguide.o_filter_or_adv.curr_adv_search_state

// example a: "Acetyl.."
val sciContainsChange: (String) -> Unit = {text ->
    curr_adv_search_state.value = curr_adv_search_state.value.copy(
        sci_contains = text
    )
    }
@Composable
fun AdvSearchSciTextField(onTextChange: (String) -> Unit=sciContainsChange) {

    // This local state is the only source of the displayed text, so the field starts empty on
    // entry whatever sci_contains holds.
    var textState = remember { mutableStateOf("") }
    // Rejects only a value of exactly one space.
    TextField(
        value = textState.value,
        onValueChange = {
            if(it==" "){}
            else{
                // The field keeps the uppercased value while onTextChange gets the raw input, so
                // sci_contains keeps the user's casing.
                textState.value=it.uppercase()
                onTextChange(it)
            }
        },
        label = { Text("Starts with..") }
    )
}
