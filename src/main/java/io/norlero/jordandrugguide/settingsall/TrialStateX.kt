/*
 * Trial period between two epoch-millisecond timestamps, reported as whole days remaining and in
 * total.
 */
package io.norlero.jordandrugguide.settingsall

data class TrialStateX(
    val started_at : Long,
    val expires_at : Long,
    val isext : Boolean = false,
){
    fun remainingDays(): Int {
        val remainingMillis = expires_at - System.currentTimeMillis()
        val remainingSeconds = remainingMillis / 1000
        // Division truncates toward zero before adding one: 36 hours left gives 2, and up to a day
        // past expiry still gives 1.
        val remainingDays = (remainingSeconds / 60 / 60 / 24).toInt() + 1
        return remainingDays
    }

    fun totalDays(): Int {
        val durationMillis = expires_at - started_at
        val durationSeconds = durationMillis / 1000
        // No added day here, so a 7.5-day span reports 7.
        val totalDays = (durationSeconds / 60 / 60 / 24).toInt()
        return totalDays
    }
}
