/*
 * Function object that stores its argument as uses_contains of the shared advanced-search state,
 * so it can serve as a text-change callback.
 */
package io.norlero.jordandrugguide

/**
 * Replaces only uses_contains; the other texts are kept.
 */
object AdvSearchUsesContainsChange : (String)->Unit
{
	override fun invoke(it: String)
	{
        o_filter_or_adv.curr_adv_search_state.value =
            o_filter_or_adv.curr_adv_search_state.value.copy(uses_contains = it)
    }
}
