/*
 * Checks that delayer_searchmain keeps only the most recent action when calls come faster than the
 * delay: three calls are made back to back with a 100 ms delay, and only the third may run.
 */
package io.norlero.jordandrugguide

import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Search as you type (job 9) runs only the last of the keystrokes that come within the delay. */
class DebouncersTest {
    @Test
    fun aNewCallWithinTheDelayDropsTheEarlierAction() {
        // The list is synchronized because the delayed action may run on a thread other than the
        // test's.
        val ran = Collections.synchronizedList(mutableListOf<String>())
        val done = CountDownLatch(1)
        debouncers.delayer_searchmain(100) { ran += "p" }
        debouncers.delayer_searchmain(100) { ran += "pa" }
        debouncers.delayer_searchmain(100) { ran += "par"; done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // The sleep waits beyond the 100 ms delay, so an earlier action that was not dropped would
        // have had time to run before the check.
        Thread.sleep(200)
        assertEquals(listOf("par"), ran.toList())
    }
}
