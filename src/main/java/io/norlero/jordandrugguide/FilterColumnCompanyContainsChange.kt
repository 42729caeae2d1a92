/*
 * Function object that writes its argument into company_contains of the shared filter state, for
 * use as a text-change callback.
 */
package io.norlero.jordandrugguide

internal object FilterColumnCompanyContainsChange : (String) -> Unit {
    override fun invoke(it: String) {
        // copy keeps every other filter field, so only company_contains changes.
        o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(
            company_contains = it
        )

    }
}
