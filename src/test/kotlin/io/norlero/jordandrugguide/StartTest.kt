/*
 * Launches MainActivity under Robolectric and checks the texts that AppStart.settle gathers from
 * its window. With a returning user saved before launch, the search bar and two Paramol entries
 * must show and no no-internet message. With nothing saved, that message and its retry label must
 * show.
 */
package io.norlero.jordandrugguide

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 1, 2: the app starts, copies its data and lists the first drugs under the search bar. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun returningUserSeesTheShippedDrugsUnderTheSearchBar() {
        saveReturningUser()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = AppStart.settle(activity.window.decorView)
        // Each failure message is the whole list of texts, so a failing run shows everything that
        // was on screen.
        assertTrue(texts.toString(), "search" in texts)
        assertTrue(texts.toString(), "Paramol 500mg Tablets" in texts && "Paramol 120mg/5ml Syrup" in texts)
        assertFalse(texts.toString(), texts.any { it.startsWith(NO_INTERNET_MSG) })
    }
}

/** Job 5: a first start with no internet is held behind the no-internet overlay, whose retry fails here too. */
@RunWith(RobolectricTestRunner::class)
class FreshStartTest {
    @Test
    fun freshUserWithoutInternetSeesTheOverlay() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = AppStart.settle(activity.window.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith(NO_INTERNET_MSG) })
        assertTrue(texts.toString(), "إعادة المحاولة" in texts)
    }
}
