/*
 * Sets the live scientific flag to the opposite of a caller-supplied snapshot's flag, on a
 * Dispatchers.IO coroutine.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.o_filter_or_adv.curr_adv_search_state
import io.norlero.jordandrugguide.o_filter_or_adv.on_enable_a_adv_filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdvancedSearchStateClass

// negates the scientific filter of the given state snapshot
fun sciClicked(curr_advsearchState: AdvancedSearchStateClass){
    CoroutineScope(Dispatchers.IO).launch {
        on_enable_a_adv_filter("sci")
        // For example, a snapshot with enabled_sci false writes true, even if the live flag
        // changed meanwhile; the other fields are taken from the live value.
        curr_adv_search_state.value = curr_adv_search_state.value.copy(
            enabled_sci = !curr_advsearchState.enabled_sci
        )
    }
}
