/*
 * Checks that the sort type and bookmarks written when the activity stops are read back by the
 * next load. The activity is driven through pause and stop, and the test polls for the two
 * settings files. It then resets the in-memory state to its defaults and calls the two loaders
 * directly, standing in for a fresh start.
 */
package io.norlero.jordandrugguide

import androidx.test.core.app.ApplicationProvider
import io.norlero.jordandrugguide.settingsall.keyword
import io.norlero.jordandrugguide.settingsall.o_settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.DrugGuideAppState

/** Jobs 3, 8: the sort type and bookmarks saved when the app stops are what the next start loads. */
@RunWith(RobolectricTestRunner::class)
class SavedStateTest {
    @Test
    fun settingsAndBookmarksSavedOnStopLoadAgain() {
        saveReturningUser()
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppStart.settle(controller.get().window.decorView)
        val drug = DrugGuideAppState.drugs500.first()
        o_bookmarks.onBookmarkClick(drug)
        DropmenuSortTypeAction(_sort_type.price)()
        Thread.sleep(500)
        controller.pause().stop()
        val files = listOf(keyword.settings_a2.toString(), keyword.bookmarksState1.toString()).map { ctx.getFileStreamPath(it) }
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 100 ms for up to five seconds until both files exist. At the deadline the
        // loop gives up without failing, and the load then reads whatever was written.
        while (files.any { !it.exists() } && System.currentTimeMillis() < deadline) Thread.sleep(100)
        Thread.sleep(300)

        // A new process starts with nothing in memory, then loads the files.
        o_bookmarks.bookmarksState.value = BookmarksState()
        DrugGuideAppState.current_sort_type.value = _sort_type.default_
        runBlocking {
            o_settings.load_settings_a(ctx)
            o_settings.load_bookmarksState(ctx)
        }
        assertEquals(_sort_type.price, DrugGuideAppState.current_sort_type.value)
        // The bookmarked drug was the first of drugs500, so exactly that one id must come back.
        assertEquals(listOf(drug.id), o_bookmarks.bookmarksState.value.drugitems.map { it.id })
    }
}
