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
fun AdvSearchSciToggle(isActive:(Boolean)->Unit=remember {
    {enabled -> CoroutineScope(Dispatchers.IO).launch {
        // Registers "sci" first, then writes enabled_sci, in one coroutine launched on the IO
        // dispatcher per click.
        on_enable_a_adv_filter("sci")
        curr_adv_search_state.value = curr_adv_search_state.value.copy(
            enabled_sci = enabled
        )
    }}
 }){
    // Disabled while lp_flags.ar is false.
    Button(enabled=lp_flags.ar,onClick = {isActive(curr_adv_search_state.value.enabled_sci)}){
        Text("Scientific")
    }
}
