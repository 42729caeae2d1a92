/*
 * Sets the live route flag to the opposite of a caller-supplied snapshot's flag, on a
 * Dispatchers.IO coroutine.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.o_filter_or_adv.curr_adv_search_state
import io.norlero.jordandrugguide.o_filter_or_adv.on_enable_a_adv_filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdvancedSearchStateClass

// negates the route filter of the given state snapshot
fun routeClicked(curr_advsearchState: AdvancedSearchStateClass){
    CoroutineScope(Dispatchers.IO).launch {
        on_enable_a_adv_filter("route")
        // For example, a snapshot with enabled_route true writes false, whatever the live value is
        // by then; all other fields come from the live value.
        curr_adv_search_state.value = curr_adv_search_state.value.copy(
            enabled_route = !curr_advsearchState.enabled_route
        )}
}
