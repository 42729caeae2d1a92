package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope

internal fun onEnableAFilterLoadRoutes(): suspend CoroutineScope.() -> Unit = {
    o_filter_or_adv.run {
        // distinct routes of the copied drugs, with every one of their indices
        val rr = drugs_copy.map { it.route }.toSet().toList()

        // toSet keeps first-seen order; three distinct routes give selected_routes {0, 1, 2}.
        val fsc = o_filter_or_adv.curr_filterState.value.copy(
            all_routes = rr, selected_routes = rr.indices.toSet()
        )

        o_filter_or_adv.curr_filterState.value = fsc
    }
}
