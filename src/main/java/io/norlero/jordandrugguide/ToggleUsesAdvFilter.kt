/*
 * After calling on_enable_a_adv_filter("uses"), stores the current state with enabled_uses set to
 * the opposite of the passed-in state's value.
 */
package io.norlero.jordandrugguide

import unnamed.AdvancedSearchStateClass

suspend fun usesClicked(curr: AdvancedSearchStateClass)
{
    o_filter_or_adv.on_enable_a_adv_filter("uses")

    o_filter_or_adv.curr_adv_search_state.value =
        o_filter_or_adv.curr_adv_search_state.value.copy(enabled_uses = !curr.enabled_uses)
}
