/*
 * Writes the given text into tags_contains of the shared advanced-search state by replacing that
 * state with a copy.
 */
package io.norlero.jordandrugguide

/**
 * Replaces only tags_contains and enables no filter.
 */
object AdvSearchTagsContainsChange : (String)->Unit
{
	override fun invoke(it: String)
	{
        o_filter_or_adv.curr_adv_search_state.value =
            o_filter_or_adv.curr_adv_search_state.value.copy(tags_contains = it)
    }
}
