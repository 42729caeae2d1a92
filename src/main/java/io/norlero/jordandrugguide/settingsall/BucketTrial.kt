/*
 * Holds a trial's start and expiry times and an isext flag, and checks expiry against the clock.
 */
package io.norlero.jordandrugguide.settingsall

data class BucketTrial(
    val started_at:Long = 0, //trial
    val expires_at:Long = 0, //for trial
    val isext: Boolean = false

) {
    /**
     * Treats expires_at as epoch milliseconds, so the default 0 counts as expired.
     */
    fun isexpired(): Boolean {
        return expires_at  < System.currentTimeMillis()
    }
}
