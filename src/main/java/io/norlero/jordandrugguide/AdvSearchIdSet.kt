package io.norlero.jordandrugguide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.norlero.jordandrugguide.o_filter_or_adv.curr_adv_search_state

/**
 * example: "choose drugs from composition of IDs"
 */
@Composable
fun AdvSearchIdSet(onIdsSet:(Set<Int>)->Unit=remember{
    {ids->
        curr_adv_search_state.value = curr_adv_search_state.value.copy(
            included_ids = ids
        )
    }
}){

}
