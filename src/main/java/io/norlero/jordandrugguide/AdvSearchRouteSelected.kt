package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.o_filter_or_adv.curr_adv_search_state

/**
 * Stores the chosen route indices (into o_filter_or_adv.allroutes).
 */
val routeSelected: (Set<Int>)->Unit = {ids->
        curr_adv_search_state.value = curr_adv_search_state.value.copy(
            selected_routes = ids
        )
    }
