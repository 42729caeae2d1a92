/*
 * Walks a started app's navigation drawer through its items in one sequence and checks the effect
 * of each. The contact item starts a mail intent that carries the device id and closes the drawer.
 * The copy item puts that id on the clipboard with a toast, and the share item copies the store
 * link. The language item switches the app to English, and then the subscription-details item
 * opens its screen. All steps share one activity and clipboard, so the order matters: the share
 * tap relies on the drawer still being open after the copy tap, and the English texts checked last
 * exist only because of the language switch.
 */
package io.norlero.jordandrugguide

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.norlero.jordandrugguide.settingsall.GlobalSettings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.DrugGuideAppState

/** Jobs 26–30: the drawer's contact, copy device code, share, language switch and subscription details. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun drawerItems() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        // the device's id: the app reads it through Settings.System, which on a device answers from Secure for this
        // key; Robolectric keeps the two apart, so the host puts it where the app reads it
        Settings.System.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "device-42")
        // Both are stored before startApp, so the app launches as a returning user with these
        // remote settings; the trial-ended text checked at the end follows from this user having
        // no running trial.
        saveReturningUser()
        saveRemoteSettings(GlobalSettings(latest_ver = 22))
        val activity = startApp()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        activity.openDrawer(rule)
        rule.onNodeWithText("تواصل معنا").performClick()
        activity.settle(rule)
        // The contact item is the first one tapped, so the next intent recorded on the activity's
        // shadow is its mail intent.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The id written to Settings above has to reach the mail body, which shows the app read it
        // from where the test put it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("device-42"))
        // Picking the contact item closes the drawer, which is why the next step opens it again.
        assertFalse(DrugGuideAppState.drawer_open.value)

        activity.openDrawer(rule)
        rule.onNodeWithText("نسخ الكود التعريفي").performClick()
        activity.settle(rule)
        // The clipboard write and the toast land after the tap, so eventually retries both checks
        // while settling.
        activity.eventually(rule) {
            assertEquals("device-42", clipboard.primaryClip!!.getItemAt(0).text)
            assertEquals("تم نسخ الكود التعريفي", ShadowToast.getTextOfLatestToast())
        }

        // The drawer is not reopened here: after the copy item it is expected to still be open.
        rule.onNodeWithText("مشاركة التطبيق").performClick()
        activity.settle(rule)
        activity.eventually(rule) {
            assertEquals("https://play.google.com/store/apps/details?id=io.norlero.jordandrugguide", clipboard.primaryClip!!.getItemAt(0).text)
            assertEquals("Link copied to clipboard", ShadowToast.getTextOfLatestToast())
        }

        activity.openDrawer(rule)
        rule.onNodeWithText("English").performClick()
        activity.settle(rule)
        // From here on the screen is in English, which is why the subscription checks below look
        // for English texts.
        assertFalse(DrugGuideAppState.is_ar.value)
        rule.onNodeWithText("تفاصيل الاشتراك").performClick()
        activity.settle(rule)
        activity.eventually(rule) {
            // The item navigates to the activation details route, and that screen reports the
            // ended trial of the returning user saved above.
            assertEquals("activation_details_screen", activity.navController.currentDestination?.route)
            rule.onNodeWithText("Subscription Plans").assertExists()
            rule.onNodeWithText("The trial period has ended", substring = true).assertExists()
        }
    }
}
