/*
 * Text-change callback that stores its argument as tr_contains in the shared filter state.
 */
package io.norlero.jordandrugguide

internal object FilterColumnTrContainsChange : (String) -> Unit {
    override fun invoke(it: String) {
        // copy keeps every other filter field, so only tr_contains changes.
        o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(
            tr_contains = it
        )
    }
}
