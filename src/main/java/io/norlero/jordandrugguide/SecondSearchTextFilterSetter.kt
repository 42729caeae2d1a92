package io.norlero.jordandrugguide

/**
 * Replaces only second_search_text; search_text is kept.
 */
object SecondSearchTextFilterSetter : (String)->Unit
{
	override fun invoke(it: String)
	{
        o_filter_or_adv.curr_adv_search_state.value =
            o_filter_or_adv.curr_adv_search_state.value.copy(second_search_text = it)
    }
}
