/*
 * Passes each string it receives to o_filter_or_adv.on_enable_a_adv_filter inside a new
 * IO-dispatcher coroutine, returning without waiting.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object AdvancedSearchLaunchEnable : (String) -> Unit {
    override fun invoke(it: String) {
        CoroutineScope(Dispatchers.IO).launch {
            o_filter_or_adv.on_enable_a_adv_filter(it)
        }
    }
}
