package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

object osettings2 {

    val force_internet = MutableStateFlow(false)
    /**
     * Set when osettings2 is first accessed, not at process start.
     */
    var started_at = System.currentTimeMillis()

}
