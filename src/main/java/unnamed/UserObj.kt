package unnamed

/**
 * All fields have defaults; last_opened_at takes the current clock time when not passed.
 */
data class UserObj(
    val device_id: String? = null,
    val cur_ver: Int = 22,

    val num_launches: Int = 0,
    val num_seconds_on: Long = 0,
    val first_seen_at: Long? = null,
    val last_opened_at: Long = System.currentTimeMillis(),

    val num_later: Int = 0,

    val catState: String? = null,

    val nolater: Boolean = false,

    val trial_manual_ends_at: Long? = null,
)
