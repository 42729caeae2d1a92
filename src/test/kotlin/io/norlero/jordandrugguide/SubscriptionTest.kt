package io.norlero.jordandrugguide

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Price
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.StoreProduct
import io.norlero.jordandrugguide.settingsall.GlobalSettings
import io.norlero.jordandrugguide.settingsall.o_algo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.EntitlementType
import unnamed.User_auth_obj
import unnamed.o_auth

/** Jobs 57, 58, 60 (and 7's prices): the subscription screen, a purchase that ends unpaid, a paid state, sign in and out. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    /**
     * An empty rule: the activity comes from startApp, not from the rule, and the rule only finds
     * and clicks nodes in it.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * A one-package offering whose product shows the given formatted price, for example "2 JOD".
     */
    private fun offering(price: String) = Offering(listOf(Package("package_1", StoreProduct(Price(price)))))

    @Test
    fun buyEndsUnpaidPaidStateShowsThePlanSignInIsCancelledSignOutClears() {
        // Set before startApp, because the assertion just after the start already expects these
        // three prices in o_activation.prices.
        Purchases.test_offerings = Offerings(mapOf("offering_monthly" to offering("2 JOD"),
            "offering_annual" to offering("15 JOD"), "offering_lifetime" to offering("30 JOD")))
        // A returning user, so the start is not held behind the no-internet overlay that
        // FreshStartTest shows for a fresh start.
        saveReturningUser()
        saveRemoteSettings(GlobalSettings(latest_ver = 22))
        val activity = startApp()
        assertEquals(mapOf(EntitlementType.MONTHLY to "2 JOD", EntitlementType.ANNUAL to "15 JOD",
            EntitlementType.LIFETIME to "30 JOD"), o_activation.prices.toMap())

        activity.openDrawer(rule)
        rule.onNodeWithText("تفاصيل الاشتراك").performClick()
        activity.settle(rule)
        activity.eventually(rule) { rule.onNodeWithText("طرق الاشتراك").assertExists() }
        rule.onNodeWithText("اشتراك سنوي").performScrollTo().performClick()
        rule.onNodeWithText("متابعة عبر جوجل بلاي").performScrollTo().performClick()
        activity.settle(rule)
        activity.eventually(rule) { assertEquals("لم تتم عملية الشراء بنجاح، تواصل معنا ان كانت هناك مشكلة", ShadowToast.getTextOfLatestToast()) }
        // After the failure the continue button must be usable again.
        rule.onNodeWithText("متابعة عبر جوجل بلاي").assertIsEnabled()
        assertNull(o_algo.curr_cat_state.value)
        // showXmsg stays true while unpaid; further down, with an active annual entitlement, it
        // must turn false.
        assertTrue(o_algo.showXmsg.value)

        // sign-in ends as cancelled: still signed out
        rule.onNodeWithText("تسجيل الدخول بحساب جوجل").performScrollTo().performClick()
        activity.settle(rule)
        assertNull(o_auth.curr_user_auth_obj.value)
        rule.onNodeWithText("تسجيل الدخول بحساب جوجل").assertIsEnabled()

        // the store reports an active annual subscription; the screen reads it when opened again
        val expires = System.currentTimeMillis() + 200 * 86_400_000L
        // expires is 200 days ahead: 200 × 86,400,000 ms = 17,280,000,000, which is above Int's
        // 2,147,483,647, hence the Long suffix.
        Purchases.test_entitlements = mapOf("ANNUAL" to EntitlementInfo(true, Date(), Date(expires)))
        // The screen reads customer info only when it opens, so it is left and opened again to
        // pick up the new entitlement.
        activity.navController.navigateUp()
        activity.openDrawer(rule)
        rule.onNodeWithText("تفاصيل الاشتراك").performClick()
        activity.settle(rule)
        activity.eventually(rule) {
            rule.onNodeWithText("مفعّل").assertExists()
            rule.onNodeWithText("اشتراك سنوي").assertExists()
            // The expected date uses the dd/MM/yyyy pattern in the English locale and must equal
            // the screen's text exactly.
            rule.onNodeWithText("Renewal Date: " + SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date(expires))).assertExists()
            assertFalse(o_algo.showXmsg.value)
        }
        // With a plan active, this button must lead back to the list of plans.
        rule.onNodeWithText("تغيير نوع الاشتراك").performScrollTo().performClick()
        activity.settle(rule)
        rule.onNodeWithText("طرق الاشتراك").assertExists()

        // signed in (the state a completed sign-in leaves; sign-in can't complete here), then signed out
        o_auth.curr_email.value = "user@mail.example"
        // Both the e-mail and the auth object are set by hand, since the cancelled sign-in above
        // never sets them.
        o_auth.curr_user_auth_obj.value = User_auth_obj(uid = "u1", email = "user@mail.example")
        activity.settle(rule)
        rule.onNodeWithText("user@mail.example", substring = true).assertExists()
        rule.onNodeWithText("تسجيل الخروج").performScrollTo().performClick()
        activity.settle(rule)
        activity.eventually(rule) {
            assertNull(o_auth.curr_user_auth_obj.value)
            rule.onNodeWithText("تسجيل الدخول بحساب جوجل").assertExists()
        }
        // test_entitlements is a companion field and outlives this test method, so it is reset to
        // empty to keep it from reaching later tests.
        Purchases.test_entitlements = emptyMap()
    }
}
