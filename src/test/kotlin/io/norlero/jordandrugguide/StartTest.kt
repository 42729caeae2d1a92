package io.norlero.jordandrugguide

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.UserObj
import unnamed.o_local

const val NO_INTERNET_MSG = "يجب أن يكون هاتفك متصلا بالإنترنت في أول استخدام بعد التثبيت"

/** Saves a local user record through the app's own o_local, as an earlier launch would have. */
fun saveReturningUser() = runBlocking {
    o_local.save_userobj(ApplicationProvider.getApplicationContext(), UserObj(first_seen = System.currentTimeMillis()))
}

/** Jobs 1, 2: the app starts, copies its data and lists the first drugs under the search bar. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun returningUserSeesTheShippedDrugsUnderTheSearchBar() {
        saveReturningUser()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = AppStart.settle(activity.window.decorView)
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
