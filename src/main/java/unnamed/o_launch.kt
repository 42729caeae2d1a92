/*
 * Keeps launch-wide state: an observable force_internet flag, false until something sets it, and
 * started_at.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

object o_launch {

    val force_internet = MutableStateFlow(false)
    /**
     * Set when o_launch is first accessed, not at process start.
     */
    var started_at = System.currentTimeMillis()

}
