/*
 * Drives the first-run intro from start to finish. A stored user record with only first_seen set
 * makes the app open on the intro with the lock message raised. A tap on the Arabic choice flips
 * the shared language flag and the intro's text, and the continue button closes the intro and
 * starts the trial. Every check reads the app's global state holders directly, so each tap is
 * followed by settle before anything is asserted.
 */
package io.norlero.jordandrugguide

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.norlero.jordandrugguide.settingsall.o_algo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DrugGuideAppState
import unnamed.UserObj
import unnamed.o_firebase

/** Job 31 (and 28 on the intro): a user whose record has no trial sees the intro, picks a language and starts the free trial. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun introLanguageChoiceThenTheButtonStartsTheFreeTrial() {
        // The record must be uploaded before startApp, because the launch reads it, and a record
        // with no trial in it is what opens the intro.
        runBlocking { o_firebase.upload_userobj(UserObj(first_seen = System.currentTimeMillis()), ApplicationProvider.getApplicationContext(), true) }
        val activity = startApp()
        rule.onNodeWithText("Welcome to the Drug Guide App", substring = true).assertExists()
        assertTrue(o_algo.showXmsg.value)

        rule.onNodeWithText("العربية").performClick()
        activity.settle(rule)
        rule.onNodeWithText("أهلا بك في تطبيق Drug Guide", substring = true).assertExists()
        assertTrue(DrugGuideAppState.is_ar.value)

        val clicked = System.currentTimeMillis()
        rule.onNodeWithText("متابعة").performClick()
        activity.settle(rule)
        activity.eventually(rule) { assertFalse(DrugGuideAppState.show_intro.value) }
        assertTrue(o_algo.is_trial.value)
        assertFalse(o_algo.showXmsg.value)
        // seven free days from the click (remote settings' default), whole days left
        val ends = o_algo.curr_userobj.value!!.trial_manual_ends_at!!
        // The lower bound is exactly seven days in milliseconds (604,800,000) after the click
        // time. The extra 60,000 ms covers the time the tap, settle and save take before the end
        // is stamped.
        assertTrue(ends - clicked in 7 * 86_400_000L..7 * 86_400_000L + 60_000)
        assertTrue(o_algo.trial_rem_days in 6L..7L)
    }
}
