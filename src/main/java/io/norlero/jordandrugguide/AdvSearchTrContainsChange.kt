/*
 * Function object that stores its argument as tr_contains of the shared advanced-search state, so
 * it can serve as a (String) -> Unit callback.
 */
package io.norlero.jordandrugguide

internal object AdvSearchTrContainsChange : (String) -> Unit {
    override fun invoke(it: String) {
        // copy keeps every other field of the search state, so only tr_contains changes.
        o_filter_or_adv.curr_adv_search_state.value = o_filter_or_adv.curr_adv_search_state.value.copy(
            tr_contains = it
        )

    }
}
