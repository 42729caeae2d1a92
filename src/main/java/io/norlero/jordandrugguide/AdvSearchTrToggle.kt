/*
 * Sets enabled_tr in the shared advanced-search state to the passed Boolean, without waiting; the
 * write runs later on a Dispatchers.IO coroutine.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.o_filter_or_adv.curr_adv_search_state
import io.norlero.jordandrugguide.o_filter_or_adv.on_enable_a_adv_filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

val tradeNameCheckedChange: (Boolean)->Unit =
    {enabled -> CoroutineScope(Dispatchers.IO).launch{
        // Registers the filter under the key "tr", then writes enabled_tr.
        on_enable_a_adv_filter("tr")
        // copy keeps every other field of the current value.
        curr_adv_search_state.value = curr_adv_search_state.value.copy(
            enabled_tr = enabled
        )
    } }
