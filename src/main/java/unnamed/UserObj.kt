package unnamed

/**
 * All fields have defaults; last_seen takes the current clock time when not passed.
 */
data class UserObj(
    val deviceIdd: String? = null,
    val app_version: Int = 22,

    val num_launches: Int = 0,
    val num_seconds_on: Long = 0,
    val first_seen: Long? = null,
    val last_seen: Long = System.currentTimeMillis(),

    val num_later: Int = 0,

    val catState: String? = null,

    val nolater: Boolean = false,

    val trial_manual_ends_at: Long? = null,
)
