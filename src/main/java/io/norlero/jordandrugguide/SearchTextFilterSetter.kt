package io.norlero.jordandrugguide

/**
 * Replaces only search_text and enables no filter.
 */
object SearchTextFilterSetter : (String)->Unit
{
	override fun invoke(it: String)
	{
        o_filter_or_adv.curr_adv_search_state.value =
            o_filter_or_adv.curr_adv_search_state.value.copy(search_text = it)
    }
}
