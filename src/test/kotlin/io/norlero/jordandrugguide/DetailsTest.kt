/*
 * Runs the drug details screen end to end on Robolectric. Each class starts the app its own way,
 * usually with a trial begun through the intro, opens a drug from the home list, and checks what
 * is shown, where taps lead and what the home list holds afterwards. The file-level helpers read
 * the visible texts, press back and settle the views, and read the trade names from
 * DrugGuideAppState's bottom state. Routes are checked through route(), web pages through the
 * shadow WebView's last loaded data, and outside activities and permission requests through
 * Robolectric's records of them.
 */
package io.norlero.jordandrugguide

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import io.norlero.jordandrugguide.det.odet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import unnamed.DrugGuideAppState
import unnamed.UserObj
import unnamed.o_local

/**
 * Reads the visible texts from the activity's window, which the checks below compare against.
 */
private fun MainActivity.shown() = AppStart.texts(window.decorView)

private fun MainActivity.back() {
    // Settling after the back press lets the previous screen rebuild before the next action.
    Espresso.pressBack()
    AppStart.settle(window.decorView)
}

/** The trade names the home screen lists. */
private fun listed() = DrugGuideAppState.curr_bottom_state.value!!.curr_drugItems.map { it.tr }.toSet()

/** Jobs 32, 34, 35, 36, 39: a drug opened from the home list during a trial started through the intro. */
@RunWith(RobolectricTestRunner::class)
class DetailsScreenTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun aDrugOpenedFromTheListShowsWhatTheAppHoldsOnIt() {
        val app = startWithTrialThroughIntro(rule)

        // Job 32, 35: the drug, its ingredient, price, company, country and the product card
        rule.openDrug(app, "Paramol 500mg Tablets")
        app.eventually(rule) {
            val shown = app.shown()
            for (text in listOf("Paramol 500mg Tablets", "1.250 JOD", "Petra Medical Industries", "(Jordan)", "paracetamol : 500mg", "paracetamol"))
                assertTrue(text, text in shown)
            // The pharmacy price and the store share one text, so both are looked for within the
            // same entry.
            assertTrue(shown.any { "السعر للصيدليات: 0.962" in it && "المخزن: مستودع الشرق للأدوية - Al Sharq Drug Store" in it })
            assertFalse("one company only", "show all companies" in shown)

            // Job 34: the trial header tells the time left and opens the subscription details
            assertTrue(shown.any { "remaining: 6 days and 23 hours" in it })
        }
        rule.tapText(app, "To learn more about subscription, click here", substring = true)
        app.eventually(rule) { assertEquals("activation_details_screen", app.route()) }
        app.back()

        // Job 35: the image zooms in a popup of its own
        rule.onNodeWithText("Paramol 500mg Tablets").performTouchInput { click(Offset(-100.dp.toPx(), 50.dp.toPx())) }
        AppStart.settle(app.window.decorView)
        app.eventually(rule) {
            assertEquals("det_img/{imgId}", app.route())
            // The image route carries the drug's image file name as its imgId argument.
            assertEquals("1001.jpg", app.navController.currentBackStackEntry!!.arguments!!.getString("imgId"))
        }
        // The first back closes the image route and the second leaves the details, so the next
        // drug is opened from the list.
        app.back()
        app.back()

        // Job 39: pregnancy categories of each ingredient, US first, the riskier ingredient first
        rule.openDrug(app, "Losar Plus 50/12.5mg Tablets")
        app.eventually(rule) {
            val shown = app.shown()
            val losartan = shown.indexOf("Losartan")
            // Losartan must come after the section heading, which shows it is read from the
            // pregnancy section.
            assertTrue(shown.toString(), losartan > shown.indexOf("Pregnancy Categories"))
            // These are the nine texts from Losartan on: its US category D with a description, its
            // Australian category D, then Hydrochlorothiazide's US category B. Losartan leads
            // because D is riskier than B.
            assertEquals(listOf("Losartan", "US:  ", "D", "(Evidence of risk)", "Australia:  ", "D", "Hydrochlorothiazide", "US:  ", "B"),
                shown.subList(losartan, losartan + 9))
        }
        app.back()

        // Job 35: a long list of ingredients is cut, Show more / Show less open and cut it again
        rule.openDrug(app, "Vitamax Multivitamin Tablets")
        // The cut list stops after riboflavin and ends with "& ...".
        app.eventually(rule) { assertTrue(app.shown().any { it.endsWith("riboflavin : 1.4mg & ...") }) }
        rule.tapText(app, "Show more")
        // Once expanded, the line runs to the last ingredient.
        assertTrue(app.shown().any { it.endsWith("pyridoxine : 1.4mg & cyanocobalamin : 2.5mcg") })
        rule.tapText(app, "Show less")
        assertTrue("Show more" in app.shown())
        app.back()

        // Job 36: a drug stored for two companies lists both
        rule.openDrug(app, "Cetrin 10mg Tablets")
        // Only a drug stored for two companies offers this link; Paramol, with one company, did
        // not.
        rule.tapText(app, "show all companies")
        app.eventually(rule) { assertEquals("companies_popup", app.route()) }
        // Each company appears with its country in parentheses.
        rule.onNodeWithText("Najd Pharmaceutical Co. (Saudi Arabia)").assertExists()
        rule.onNodeWithText("Gulf Remedies Co. (United Arab Emirates)").assertExists()
    }
}

/** Jobs 37, 40, 41, 43, 44: the leaflet and the sections a drug's details open, during a trial. */
@RunWith(RobolectricTestRunner::class)
class DetailsSectionsTest {
    @get:Rule val rule = createEmptyComposeRule()

    private fun MainActivity.page(): Pair<String, String?> {
        // Searches the view tree depth first for the first WebView.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        assertEquals("web_view_screen", route())
        // The shadow records the last loadDataWithBaseURL call, giving both the HTML and the base
        // URL.
        val loaded = shadowOf(find(window.decorView)!!).lastLoadDataWithBaseURL
        return loaded.data to loaded.baseUrl
    }

    @Test
    fun aDrugsSectionsOpenInTheWebViewAndItsLeafletInAViewer() {
        val app = startWithTrialThroughIntro(rule)
        // Reads a shipped asset whole, to check that pages begin with the expected head.
        val head = { name: String -> app.assets.open(name).bufferedReader().use { it.readText() } }
        rule.openDrug(app, "Paramol 500mg Tablets")

        // Job 37: the leaflet opens in the viewer the device has for it
        rule.tapText(app, "تحميل النشرة الداخلية")
        // nextStartedActivity takes the next intent the app started; the leaflet tap starts a view
        // intent instead of opening a screen inside the app.
        val viewer = shadowOf(app.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("https://archive.org/download/Jor_PDFs_zip2/jpdfs2.zip/jpdfs%2F1001.pdf", viewer.dataString)

        // Job 40: the local documents, a section of one and the whole of another
        rule.tapText(app, "الاستخدامات")
        app.eventually(rule) {
            val html = app.page().first
            assertTrue(html.contains("<body dir=\"rtl\"><h2>الاستخدامات</h2>") && html.contains("يستخدم لتسكين الآلام"))
        }
        app.back()
        rule.tapText(app, "عرض الكل")
        // The second label opens the whole document, in which each section is an article with a
        // termText id.
        app.eventually(rule) { assertTrue(app.page().first.contains("<article id=\"termText5\"><h2>الجرعات</h2>")) }
        app.back()

        // Job 41: DailyMed, in the shipped DailyMed head
        rule.tapText(app, "Indications")
        app.eventually(rule) {
            val html = app.page().first
            // The page starts with "<html>", a newline, then the shipped DailyMed head asset
            // exactly as stored.
            assertTrue(html.startsWith("<html>\n" + head("dmed_head.txt")))
            assertTrue(html.contains("Article title:</span> ACETAMINOPHEN tablet</h4>"))
            assertTrue(html.contains("<p class=\"First\">Acetaminophen tablets are indicated"))
        }
        app.back()

        // Job 43: Wikipedia, in the shipped Wikipedia head
        rule.tapText(app, "Adverse effects")
        app.eventually(rule) {
            val (html, base) = app.page()
            assertTrue(html.startsWith("<html>\n" + head("headwiki.txt")))
            assertTrue(html.contains("<h2>paracetamol - Adverse effects</h2>\n<p>At recommended doses paracetamol"))
            // The Wikipedia page loads with that site as its base URL, so relative links in the
            // text resolve against it.
            assertEquals("https://en.wikipedia.org", base)
        }
        app.back()

        // Job 44: DrugBank
        rule.tapText(app, "Details from DrugBank")
        app.eventually(rule) {
            val html = app.page().first
            // DrugBank text starts directly with its first heading, with no shipped head before
            // it.
            assertTrue(html.startsWith("<h2>Summary</h2> <br><p>Paracetamol (acetaminophen) is an analgesic"))
            assertTrue(html.contains("<h2>Indications</h2>"))
        }
    }
}

/** Jobs 38, 42, 45: a drug's details list other drugs on the home screen, during a trial. */
@RunWith(RobolectricTestRunner::class)
class DetailsLinksTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun aDrugsDetailsLeadToTheDrugsThatShareItsIngredientsUsesAndTags() {
        val app = startWithTrialThroughIntro(rule)
        rule.openDrug(app, "Paramol 500mg Tablets")

        // Job 38: the drugs with exactly its ingredients (Paramol Extra adds caffeine)
        /** Waits for the home screen to list [drugs]. */
        fun lists(vararg drugs: String) = app.eventually(rule) {
            // Each link must return to the "app" route before the listed names are compared.
            assertEquals("app", app.route())
            assertEquals(drugs.toSet(), listed())
        }
        rule.tapText(app, "أدوية بنفس المواد الفعالة")
        lists("Paramol 500mg Tablets", "Paramol 120mg/5ml Syrup")
        app.back()

        // Job 45: a condition, a tag and a combination list their drugs
        rule.tapText(app, "headache")
        // The condition lists every paracetamol drug, Paramol Extra included.
        lists("Paramol 500mg Tablets", "Paramol Extra Tablets", "Paramol 120mg/5ml Syrup")
        app.back()
        rule.tapText(app, "antipyretic")
        // The tag also takes in the Ibufen drugs, so it reaches beyond paracetamol.
        lists("Paramol 500mg Tablets", "Paramol Extra Tablets", "Paramol 120mg/5ml Syrup", "Ibufen 400mg Tablets", "Ibufen 100mg/5ml Suspension")
        app.back()
        rule.tapText(app, "paracetamol + caffeine")
        // The combination lists only the drug holding exactly that pair.
        lists("Paramol Extra Tablets")

        // Job 42: the ingredient selector, then all drugs with the chosen ingredient
        rule.openDrug(app, "Paramol Extra Tablets")
        rule.tapText(app, "caffeine")
        // Tapping an ingredient sets the selector's ingredient, which is checked through its
        // sci_wiki name.
        app.eventually(rule) { assertEquals("Caffeine", odet.curr_scifin_state.value!!.curr_scifin!!.sci_wiki) }
        rule.tapText(app, "View all drugs that contain Caffeine")
        // Paramol Extra is the only drug listed for caffeine.
        lists("Paramol Extra Tablets")
    }
}

/** Job 33: a user whose trial has ended sees the drug's details behind the trial-ended overlay. */
@RunWith(RobolectricTestRunner::class)
class DetailsTrialEndedTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun theDetailsOfAUserWhoseTrialEndedAreBehindTheOverlay() {
        // This is the number of milliseconds in a day: 24 × 60 × 60 × 1000 = 86 400 000.
        val day = 86_400_000L
        runBlocking {
            // The user was first seen 9 days ago and the trial was ended by hand 2 days ago, so
            // the trial has already ended when the app starts.
            o_local.save_userobj(ApplicationProvider.getApplicationContext(),
                UserObj(first_seen = System.currentTimeMillis() - 9 * day, trial_manual_ends_at = System.currentTimeMillis() - 2 * day))
        }
        val app = startApp()
        rule.openDrug(app, "Paramol 500mg Tablets")
        val message = "انتهت الفترة التجريبية، حتى تتمكن من عرض تفاصيل الدواء والاستفادة من جميع وظائف التطبيق يمكنك الاشتراك."
        app.eventually(rule) { assertTrue(message in app.shown()) }
        // Once the trial is over, no time-left header appears in either language.
        assertFalse(app.shown().any { "remaining:" in it || "متبقي:" in it })
        // The label is read from the app's string resources, so the tap follows whatever text that
        // resource holds.
        rule.tapText(app, app.getString(R.string.activate_agent_label_ar))
        app.eventually(rule) { assertEquals("activation_details_screen", app.route()) }
    }
}

/**
 * Job 62: on a device before Android 10 without the storage permission, the leaflet first asks for it;
 * once granted, the leaflet opens. (This host is SDK 35, so the device's SDK_INT is set to 28 first.)
 */
@RunWith(RobolectricTestRunner::class)
class DetailsStoragePermissionTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun theLeafletAsksForTheStoragePermissionFirst() {
        // The field is set before the app starts, so every SDK_INT check the app makes during this
        // test reads 28.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        val app = startWithTrialThroughIntro(rule)
        rule.openDrug(app, "Paramol 500mg Tablets")
        rule.tapText(app, "تحميل النشرة الداخلية")
        // On SDK 28 without the permission, the tap opens the permission popup instead of the
        // viewer.
        assertEquals("request_permissions_popup", app.route())
        rule.tapText(app, "متابعة")
        val request = shadowOf(app).lastRequestedPermission
        // Only the write-storage permission is requested.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        app.eventually(rule) { assertEquals("details_screen", app.route()) }
        // The framework's requestPermissions starts the system permission activity with this
        // action, and Robolectric records it as a started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app.application).nextStartedActivity.action)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Robolectric shows no system dialog, so the result is delivered by hand; 0 is
        // PackageManager.PERMISSION_GRANTED.
        app.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        rule.tapText(app, "تحميل النشرة الداخلية")
        // With the permission granted, the same tap now starts the viewer directly.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.application).nextStartedActivity.action)
    }
}
