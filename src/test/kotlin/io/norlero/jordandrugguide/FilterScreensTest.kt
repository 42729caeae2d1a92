/*
 * UI tests for the filter and advanced-search items in the home screen's menu. For a returning
 * user with no trial, both items only show the subscribers-only toast and open nothing. With a
 * trial started through the intro, the filter popup opens its sections over a searched list and
 * again over the home list, and filtering by company keeps only that company's drugs. The advanced
 * search by trade name shows its drugs on the home screen. Every action is followed by
 * AppStart.settle and waitForIdle, so background work and recomposition finish before the next
 * node is looked up.
 */
package io.norlero.jordandrugguide

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
        // Tapping the top bar's "Trade N." opens the menu that holds both items.
        rule.onAllNodesWithText("Trade N.")[0].performClick()
        for (item in listOf("Filter", "Advanced search")) {
            rule.onAllNodesWithText(item)[0].performClick()
            AppStart.settle(activity.window.decorView)
            rule.waitForIdle()
        }
        activity.eventually(rule) {
            // Each locked item shows its own toast, so two are counted and the latest carries the
            // subscribers-only text.
            assertEquals(2, ShadowToast.shownToastCount())
            assertEquals("متاح للأعضاء المشتركين فقط", ShadowToast.getTextOfLatestToast())
        }
        // Neither popup's title is on screen, so nothing opened.
        rule.onAllNodesWithText("Filter current list").assertCountEquals(0)
        rule.onAllNodesWithText("Advanced Search").assertCountEquals(0)
    }

}

/** Job 15: the menu's Filter narrows the list the home screen shows, here by company (typed in any case). */
@RunWith(RobolectricTestRunner::class)
class FilterJobTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun filterByCompanyKeepsOnlyThatCompanysDrugs() {
        val activity = startWithTrialThroughIntro(rule)
        // the popup's fields scroll inside it: a user scrolls to a header before tapping it
        fun tap(text: String, scroll: Boolean = false) {
            // eventually retries until the node exists and takes the click; the scroll brings a
            // header inside the popup into view first.
            activity.eventually(rule) { rule.onAllNodesWithText(text)[0].apply { if (scroll) performScrollTo() }.performClick() }
            AppStart.settle(activity.window.decorView)
            rule.waitForIdle()
        }
        // One tap on a section ticks it and shows its options (a second unticks it), over a searched list and
        // again, with the code's first run behind it, over the home list the clear button brings back.
        rule.onNode(hasSetTextAction()).performTextInput("amo")
        for (round in 1..2) {
            tap("Trade N.")
            tap("Filter")
            for ((section, option) in listOf("by route of administration" to "oral.solid", "by ingredients" to "amoxicillin",
                    "by tags" to "penicillin", "by uses" to "bacterial infections")) {
                // The second tap unticks the section, so every section is unticked again for the
                // next one and for round two.
                tap(section, scroll = true)
                activity.eventually(rule) { assertTrue("$section, round $round", rule.onAllNodesWithText(option).fetchSemanticsNodes().isNotEmpty()) }
                tap(section, scroll = true)
            }
            if (round == 1) {
                // Closing the popup and then tapping the search field's close icon clears the
                // text, so round two runs over the home list.
                tap("Close")
                rule.onAllNodesWithContentDescription("close", useUnmergedTree = true)[0].performClick()
                AppStart.settle(activity.window.decorView)
            }
        }
        tap("by company", scroll = true)
        // Index 1 is the company field, since the home search field is also a text field; the name
        // is typed in capitals to check case-blind matching.
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("THAMES")
        tap("Apply")
        activity.eventually(rule) {
            val texts = AppStart.texts(activity.window.decorView)
            // Drugs of the typed company stay and the Paramol drugs are gone, so the filter
            // narrowed the list rather than adding to it.
            assertTrue(texts.toString(), "Atorva 20mg Tablets" in texts && "Losar 50mg Tablets" in texts)
            assertFalse(texts.toString(), texts.any { it.startsWith("Paramol") })
            // Applying also closes the popup.
            rule.onAllNodesWithText("Filter current list").assertCountEquals(0)
        }
    }
}

/** Job 16: the menu's advanced search by trade name; Apply shows its result on the home screen. */
@RunWith(RobolectricTestRunner::class)
class AdvancedSearchJobTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun advancedSearchByTradeNameShowsItsDrugs() {
        val activity = startWithTrialThroughIntro(rule)
        fun settle() { AppStart.settle(activity.window.decorView); rule.waitForIdle() }
        rule.onAllNodesWithText("Trade N.")[0].performClick(); settle()
        rule.onAllNodesWithText("Advanced search")[0].performClick(); settle()
        // The popup's fields appear after it opens, so the section tap and the typing are retried
        // until their nodes exist.
        activity.eventually(rule) { rule.onAllNodesWithText("by trade name")[0].performClick() }; settle()
        // As in the filter test, index 1 is the popup's field and not the home search field.
        activity.eventually(rule) { rule.onAllNodes(hasSetTextAction())[1].performTextInput("losar") }
        settle()
        // the button sits at the popup's foot: its click action, as a tap on it would run it
        rule.onAllNodesWithText("Apply")[0].performSemanticsAction(SemanticsActions.OnClick)
        settle()
        activity.eventually(rule) {
            val texts = AppStart.texts(activity.window.decorView)
            assertTrue(texts.toString(), "Losar 50mg Tablets" in texts && "Losar Plus 50/12.5mg Tablets" in texts)
            assertFalse(texts.toString(), texts.any { it.startsWith("Paramol") })
            // The popup is gone once Apply has run.
            rule.onAllNodesWithText("Advanced Search").assertCountEquals(0)
        }
    }
}
