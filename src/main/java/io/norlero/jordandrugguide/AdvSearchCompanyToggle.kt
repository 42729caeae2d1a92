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
fun AdvSearchCompanyToggle(isActive:(Boolean)->Unit=remember{
    {enabled -> CoroutineScope(Dispatchers.IO).launch{
        // Registers the "company" filter first, then copies the state with enabled_company, all
        // inside one coroutine launched on the IO dispatcher.
        on_enable_a_adv_filter("company")
        curr_adv_search_state.value = curr_adv_search_state.value.copy(
            enabled_company = enabled
        )
    } }
}){

    // Disabled while lp_flags.ar is false.
    Button(enabled=lp_flags.ar,onClick={isActive(curr_adv_search_state.value.enabled_company)}){
        Text("Company")
    }
}
