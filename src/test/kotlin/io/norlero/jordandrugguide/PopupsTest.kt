/*
 * Opens five popups in turn on one running app as a returning user, and checks each one's text,
 * its button and where it leaves navigation. open calls the app's navigate on a coroutine,
 * settles, then retries until the top route is the destination's, so each check starts on the
 * popup itself. The rate popup is checked on both answers. The unhappy face swaps in a contact
 * line. The happy face sets did_rate, fires a view intent that Robolectric's shadow records, and
 * returns to "app".
 */
package io.norlero.jordandrugguide

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.norlero.jordandrugguide.destinations.ActivatedBeforeMsgPopupDestination
import io.norlero.jordandrugguide.destinations.DirectionDestination
import io.norlero.jordandrugguide.destinations.ErrorPopupDestination
import io.norlero.jordandrugguide.destinations.PopupSubRulesDestination
import io.norlero.jordandrugguide.destinations.PurchaseSuccessPopupDestination
import io.norlero.jordandrugguide.destinations.RatePopupDestination
import io.norlero.jordandrugguide.settingsall.GlobalSettings
import io.norlero.jordandrugguide.settingsall.o_global
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 61: the rate, activated-before, rules, error and purchase-success popups. Nothing in the app opens the first
 * four (the rate prompt is switched off, the others have no caller), and a purchase never succeeds here; each is
 * opened through the app's own navigate, as its caller would. The links inside the texts (ClickableText) can't be
 * tapped on this host: without native graphics (none for Linux on Arm) the text layout maps every tap to its ends.
 */
@RunWith(RobolectricTestRunner::class)
class PopupsTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun popups() {
        saveReturningUser()
        // Remote settings at version 22 lead process_global to "app" with no update popup, so each
        // popup opened below sits over the app screen.
        saveRemoteSettings(GlobalSettings(latest_ver = 22))
        val activity = startApp()
        fun open(destination: DirectionDestination) {
            cor { navigate(destination, activity) }
            activity.settle(rule)
            activity.eventually(rule) { assertEquals(destination.route, activity.navController.currentDestination?.route) }
        }

        open(RatePopupDestination)
        rule.onNodeWithText("😞").performClick()
        activity.settle(rule)
        rule.onNodeWithText("نأسف لذلك، أخبرنا كيف نحسّن التطبيق: تواصل معنا").assertExists()
        rule.onNodeWithText("😍").performClick()
        activity.settle(rule)
        assertTrue(o_global.did_rate)
        // nextStartedActivity takes the intent the activity started and removes it from the
        // shadow's queue, so it can be read only once.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=io.norlero.jordandrugguide", store.dataString)
        assertEquals("app", activity.navController.currentDestination?.route)

        open(ActivatedBeforeMsgPopupDestination)
        rule.onNodeWithText("يبدو أنك قمت بتفعيل التطبيق من قبل", substring = true).assertExists()
        rule.onNodeWithText("حسناً").performClick()
        // The popups below are each closed by their button before the next is opened. Only the
        // error popup's close is checked to land on "app".
        activity.settle(rule)

        open(PopupSubRulesDestination)
        rule.onNodeWithText("الاشتراك الدائم يُدفع مرة واحدة فقط.", substring = true).assertExists()
        rule.onNodeWithText("حسناً").performClick()
        activity.settle(rule)

        open(ErrorPopupDestination)
        rule.onNodeWithText("حدث خطأ، حاول مجدداً أو تواصل معنا").assertExists()
        rule.onNodeWithText("حسناً").performClick()
        activity.settle(rule)
        assertEquals("app", activity.navController.currentDestination?.route)

        // The purchase-success popup is left open; the test ends on its texts and its sign-in
        // button without pressing it.
        open(PurchaseSuccessPopupDestination)
        rule.onNodeWithText("تم الاشتراك بنجاح").assertExists()
        rule.onNodeWithText("من المهم تسجيل الدخول الآن", substring = true).assertExists()
        rule.onNodeWithText("تسجيل الدخول بحساب جوجل").assertExists()
    }
}
