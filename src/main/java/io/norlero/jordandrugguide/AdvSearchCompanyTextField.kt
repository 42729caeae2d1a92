/*
 * Binds a text field to company_contains in the shared advanced-search state.
 * companyContainsChange replaces curr_adv_search_state with a copy that holds the new text.
 * AdvSearchCompanyTextField keeps its own displayed text and passes each accepted edit to that
 * callback, or to one supplied by the caller.
 */
package io.norlero.jordandrugguide

import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.norlero.jordandrugguide.o_filter_or_adv.curr_adv_search_state

val companyContainsChange: (String) -> Unit = {text ->
    curr_adv_search_state.value = curr_adv_search_state.value.copy(
        company_contains = text
    )
}
/**
 * The field's text is remembered locally and is never read from company_contains, so it starts
 * empty each time the field enters composition.
 */
@Composable
fun AdvSearchCompanyTextField(onTextChange: (String) -> Unit=companyContainsChange) {
    // suppose we disallow 1st character be space
    // all characters upper case
    var textState = remember { mutableStateOf("") }
    // Only an input equal to exactly one space is ignored; longer text that starts with a space is
    // accepted.
    TextField(
        value = textState.value,
        onValueChange = {
            if(it==" "){}
            else{
                // The field shows the uppercased text, but onTextChange receives the input as
                // typed.
                textState.value=it.uppercase()
                onTextChange(it)
            }
        },
        label = { Text("Starts with..") }
    )
}
