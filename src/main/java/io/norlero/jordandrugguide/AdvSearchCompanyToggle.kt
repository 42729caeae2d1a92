/*
 * Sets enabled_company in the shared advanced-search state to the passed Boolean, on a coroutine
 * launched on Dispatchers.IO.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.o_filter_or_adv.curr_adv_search_state
import io.norlero.jordandrugguide.o_filter_or_adv.on_enable_a_adv_filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

val companyCheckedChange: (Boolean)->Unit =
    {enabled -> CoroutineScope(Dispatchers.IO).launch{
        on_enable_a_adv_filter("company")
        // Runs only after the call above returns, and copy keeps every other field.
        curr_adv_search_state.value = curr_adv_search_state.value.copy(
            enabled_company = enabled
        )
    } }
