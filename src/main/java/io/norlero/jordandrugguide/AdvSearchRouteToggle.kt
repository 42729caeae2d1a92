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
fun AdvSearchToggleRoute(
    isActive: (Boolean) -> Unit=remember{{
        // nested lambda: the outer one is remember's
        // calculation, the inner one is the
        // isActive function itself
        enabled->
        CoroutineScope(Dispatchers.IO).launch {
            // The "route" filter is registered before enabled_route is written; both run in a new
            // IO coroutine, so the write lands after the click returns.
            on_enable_a_adv_filter("route")
            curr_adv_search_state.value = curr_adv_search_state.value.copy(
                enabled_route = enabled
            )
        }
    }}
){
    // Disabled while lp_flags.ar is false.
    Button(enabled=lp_flags.ar,onClick = {isActive(curr_adv_search_state.value.enabled_route)}){
        Text("Route")

    }
}
