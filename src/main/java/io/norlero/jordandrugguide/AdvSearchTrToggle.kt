package io.norlero.jordandrugguide

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.norlero.jordandrugguide.o_filter_or_adv.curr_adv_search_state
import io.norlero.jordandrugguide.o_filter_or_adv.on_enable_a_adv_filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun AdvSearchTrToggle(isActive:(Boolean)->Unit=remember{
    {enabled -> CoroutineScope(Dispatchers.IO).launch{
        // Registers the filter under the key "tr" but writes enabled_atc, so this button drives
        // the ATC flag.
        on_enable_a_adv_filter("tr")
        curr_adv_search_state.value = curr_adv_search_state.value.copy(
            enabled_atc = enabled
        )
    } }
}) {
    // Always enabled, unlike the toggles gated on lp_flags.ar.
    Button(enabled = true,onClick={isActive(curr_adv_search_state.value.enabled_atc)}){ Text("Therapeutic") }
}
