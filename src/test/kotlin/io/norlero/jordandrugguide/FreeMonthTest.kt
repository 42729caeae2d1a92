/*
 * Turns on the free month through remote settings (the offer, its days, and 30 of them) and starts
 * a trial through the intro. From the subscription details, the "pay later" path picks the yearly
 * plan and fails for lack of store offerings, leaving no purchase running. Activating the free
 * days then returns to the details screen. The saved manual trial end must lie 30 days after the
 * tap, and the trial must report 29 or 30 remaining days.
 */
package io.norlero.jordandrugguide

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import io.norlero.jordandrugguide.settingsall.GlobalSettings
import io.norlero.jordandrugguide.settingsall.o_algo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 59: with the free month switched on remotely, "activate now, pay later" ends unpaid and the free days extend the trial. */
@RunWith(RobolectricTestRunner::class)
class FreeMonthTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun payLaterEndsUnpaidAndFreeDaysExtendTheTrial() {
        // showExtend and showExtendDays turn on the free-month entry and its day count, and
        // extendDays sets the 30 days that appear in the button and toast texts below.
        saveRemoteSettings(GlobalSettings(latest_ver = 22, showExtend = true, showExtendDays = true, extendDays = 30))
        val activity = startWithTrialThroughIntro(rule)
        activity.openDrawer(rule)
        rule.onNodeWithText("تفاصيل الاشتراك").performClick()
        activity.settle(rule)
        activity.eventually(rule) { rule.onNodeWithText("This is a Trial period.", substring = true).assertExists() }
        rule.onNodeWithText("Activate the app for free for a month").performScrollTo().performClick()
        activity.settle(rule)

        rule.onNodeWithText("Activate now, pay later").performClick()
        activity.settle(rule)
        // The yearly plan's label is matched exactly, including its padding spaces.
        rule.onNodeWithText("    اشتراك سنوى    ").performClick()
        rule.onNodeWithText("اشتراك").performClick()
        activity.settle(rule)
        // no offerings in the store here: the app's own error, and the purchase no longer counts as running
        activity.eventually(rule) { assertEquals("an error occurred, please try again later\nmsg: offering = null", ShadowToast.getTextOfLatestToast()) }
        // After the failure the purchase flag is back to false.
        assertFalse(o_activation.isBuying.value)
        rule.onNodeWithContentDescription("close").performClick()
        activity.settle(rule)

        val clicked = System.currentTimeMillis()
        rule.onNodeWithText("تفعيل التطبيق لمدة 30 أيام").performClick()
        val end = System.currentTimeMillis() + 15_000
        // The loop settles at least once, then keeps settling while the popup is still the current
        // route, for up to 15 s.
        do activity.settle(rule) while (activity.navController.currentDestination?.route == "month_free_popup" && System.currentTimeMillis() < end)
        assertEquals("تم تفعيل التطبيق لمدة 30 أيام", ShadowToast.getTextOfLatestToast())
        assertEquals("activation_details_screen", activity.navController.currentDestination?.route)
        val ends = o_algo.curr_userobj.value!!.trial_manual_ends_at!!
        // 30 × 86,400,000 = 2,592,000,000 ms; the extra 60,000 ms allows for the time between the
        // tap and the moment the end was saved.
        assertTrue(ends - clicked in 30 * 86_400_000L..30 * 86_400_000L + 60_000)
        // 29 or 30 is accepted, depending on how remaining days are rounded from the saved end.
        assertTrue(o_algo.is_trial.value && o_algo.trial_rem_days in 29L..30L)
    }
}
