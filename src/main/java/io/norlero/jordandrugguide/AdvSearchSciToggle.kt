/*
 * Sets enabled_sci in the shared advanced-search state to the passed Boolean, using a coroutine on
 * Dispatchers.IO.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.o_filter_or_adv.curr_adv_search_state
import io.norlero.jordandrugguide.o_filter_or_adv.on_enable_a_adv_filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

val sciCheckedChange: (Boolean)->Unit =
    {enabled -> CoroutineScope(Dispatchers.IO).launch {
        on_enable_a_adv_filter("sci")
        // Runs after the "sci" registration returns, and copy replaces only this field.
        curr_adv_search_state.value = curr_adv_search_state.value.copy(
            enabled_sci = enabled
        )
    }}
