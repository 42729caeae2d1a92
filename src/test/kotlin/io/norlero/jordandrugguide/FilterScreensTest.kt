package io.norlero.jordandrugguide

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 15, 16 stay locked: without a trial or subscription the menu's filter and advanced search open nothing. */
@RunWith(RobolectricTestRunner::class)
class FilterLockTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun returningUserWithoutTrialIsToldSubscribersOnly() {
        saveReturningUser()
        val activity = startApp()
        rule.onAllNodesWithText("Trade N.")[0].performClick()
        for (item in listOf("Filter", "Advanced search")) {
            rule.onAllNodesWithText(item)[0].performClick()
            AppStart.settle(activity.window.decorView)
            rule.waitForIdle()
        }
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("متاح للأعضاء المشتركين فقط", ShadowToast.getTextOfLatestToast())
        rule.onAllNodesWithText("Filter current list").assertCountEquals(0)
        rule.onAllNodesWithText("Advanced Search").assertCountEquals(0)
    }

}
