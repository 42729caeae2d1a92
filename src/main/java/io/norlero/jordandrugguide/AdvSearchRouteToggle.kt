/*
 * Sets enabled_route to the passed Boolean; the caller returns at once while the write runs on a
 * Dispatchers.IO coroutine.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.o_filter_or_adv.curr_adv_search_state
import io.norlero.jordandrugguide.o_filter_or_adv.on_enable_a_adv_filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

val routeCheckedChange: (Boolean) -> Unit = {
        enabled->
        CoroutineScope(Dispatchers.IO).launch {
            on_enable_a_adv_filter("route")
            // Happens after on_enable_a_adv_filter("route") returns; only enabled_route changes.
            curr_adv_search_state.value = curr_adv_search_state.value.copy(
                enabled_route = enabled
            )
        }
    }
