/*
 * A Boolean callback that runs setUsesAdvFilter in a new IO coroutine, so the caller returns
 * before the state changes.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UsesAdvFilterSwitch : (Boolean)->Unit
{
	override fun invoke(it: Boolean)
	{
		CoroutineScope(Dispatchers.IO).launch {
			setUsesAdvFilter(it)
		}
	}
}
