package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object AdvSearchColumnLaunchFilter : (Boolean) -> Unit {
    override fun invoke(flagEnable: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // The write happens on the IO dispatcher after invoke returns, in a scope nothing
            // cancels.
            o_filter_or_adv.ovr_enabled_filter.value = flagEnable
        }
    }
}
