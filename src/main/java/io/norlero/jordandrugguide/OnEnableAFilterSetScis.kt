/*
 * returns a coroutine block that runs set_scis on o_filter_or_adv when launched.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope

internal fun onEnableAFilterSetScis(): suspend CoroutineScope.() -> Unit = {
    o_filter_or_adv.set_scis()
}
