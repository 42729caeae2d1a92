package io.norlero.jordandrugguide

internal object FilterColumnSetFilterName : (String) -> Unit {
    override fun invoke(it: String) {
        // copy keeps every other filter field, so only filterString changes.
        o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(
            filterString = it
        )
    }
}
