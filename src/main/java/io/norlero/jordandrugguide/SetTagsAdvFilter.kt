/*
 * Calls on_enable_a_adv_filter("tags") first, then stores a state copy whose enabled_tags equals
 * the argument.
 */
package io.norlero.jordandrugguide

suspend fun setTagsAdvFilter(enabled_arg: Boolean)
{
    o_filter_or_adv.on_enable_a_adv_filter("tags")

    o_filter_or_adv.curr_adv_search_state.value =
        o_filter_or_adv.curr_adv_search_state.value.copy(enabled_tags = enabled_arg)
}
