/*
 * A single app-wide stopwatch that measures wall-clock milliseconds from start() to stop(), or to
 * now while running.
 */
package io.norlero.jordandrugguide

object CountUpTimer {
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var isRunning = false

    fun start() {
        startTime = System.currentTimeMillis()
        isRunning = true
    }

    fun restart() {
        startTime = System.currentTimeMillis()
        endTime = 0
        isRunning = true
    }

    fun stop() {
        endTime = System.currentTimeMillis()
        isRunning = false
    }

    fun getElapsedTime(): Long =
        if (isRunning) {
            System.currentTimeMillis() - startTime
        } else {
            // After stop(), this returns the frozen span, for example start at 1000 and stop at
            // 4500 gives 3500.
            endTime - startTime
        }

    /**
     * Integer division truncates, so 1999 ms gives 1.
     */
    fun getElapsedTimeSecs(): Long = getElapsedTime() / 1000
}
