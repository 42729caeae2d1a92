/*
 * Calls on_enable_a_adv_filter("uses") first, then stores a state copy whose enabled_uses equals
 * the argument.
 */
package io.norlero.jordandrugguide

suspend fun setUsesAdvFilter(enabled_arg: Boolean)
{
    o_filter_or_adv.on_enable_a_adv_filter("uses")

    o_filter_or_adv.curr_adv_search_state.value =
        o_filter_or_adv.curr_adv_search_state.value.copy(enabled_uses = enabled_arg)
}
