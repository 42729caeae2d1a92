/*
 * Opens the encyclopedia from the extra bar and drives it the way a user would, down to an article
 * served from pages placed in the scraper's cache. It also checks the article's reference popup
 * and the web view's font-size buttons. Pages load on background threads, so every step waits
 * through waitFor, which pumps the main looper and the compose clock until a condition holds or 15
 * s pass. The article checks read the Robolectric shadow of the first WebView in the window, in
 * particular its last loadDataWithBaseURL call. The no-network test clears that cache instead, so
 * the site can't be reached.
 */
package io.norlero.jordandrugguide

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.norlero.jordandrugguide.EncyclopediaPages.ARTICLE
import io.norlero.jordandrugguide.settingsall.o_settings
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 53–56: the encyclopedia opened from the extra bar's "medscape", browsed down to an article on local pages
 * (EncyclopediaPages through the scraper's cache), the article's reference popup and the web view's font size.
 */
@RunWith(RobolectricTestRunner::class)
class EncyclopediaTest {
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var activity: MainActivity

    /** Runs the main looper and the compose clock until [done] holds (the pages load on background threads). */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is 15 s of wall time. When it passes, check fails with the texts on screen,
        // so a stuck step shows where it stopped.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what; screen: " + AppStart.texts(activity.window.decorView) }
            // Idling the main looper runs only the tasks due in the next 50 ms, and the real sleep
            // gives the background loaders time to finish, so both are needed on each pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            rule.waitForIdle()
        }
    }

    private fun tapThenSee(tap: String, next: String) {
        rule.onNodeWithText(tap).performClick()
        waitFor(next) { rule.onAllNodesWithText(next).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun webView(): WebView? {
        // A depth-first search: it returns the view itself if it is a WebView, otherwise the first
        // WebView found among its children in order, and null when there is none.
        fun find(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)
    }

    /** A user's way to an article: medscape › medicine › Cardiology › Arrhythmias › Atrial Fibrillation › overview. */
    private fun openArticle() {
        // Puts the local pages where the scraper looks first, so the levels below load without a
        // network.
        EncyclopediaPages.feed()
        saveReturningUser()
        activity = startApp()
        tapThenSee("medscape", "medicine")
        tapThenSee("medicine", "Cardiology")
        tapThenSee("Cardiology", "Arrhythmias")
        tapThenSee("Arrhythmias", "Atrial Fibrillation")
        // Tapping the topic shows its sections; "Treatment" is waited for as a sign that they
        // arrived, and then "overview" opens the article.
        tapThenSee("Atrial Fibrillation", "Treatment")
        tapThenSee("overview", "Atrial Fibrillation : overview")
        // The article's title is on screen before its HTML reaches the web view, so this waits for
        // the load call itself.
        waitFor("article page") { shadowOf(webView()).lastLoadDataWithBaseURL != null }
    }

    @Test
    fun browseLevelsDownToAnArticle() {
        openArticle()
        val page = shadowOf(webView()).lastLoadDataWithBaseURL
        // The base URL is ROOT, so the page's relative links resolve against the same root the
        // local pages come from.
        assertEquals(EncyclopediaPages.ROOT, page.baseUrl)
        assertTrue(page.data, "Atrial fibrillation is the most common sustained arrhythmia." in page.data)
        // The page calls the "Android" bridge from script, which only works with JavaScript on.
        assertTrue(webView()!!.settings.javaScriptEnabled)
    }

    @Test
    fun searchWithoutGoogleFindsNothing() {
        // With the cache empty and the level state reset, the first load has to go to the site,
        // which is unreachable here.
        scraper.cache.clear()
        o_pedia.curr_state.value = PediaState() // as in a new process: no level loaded yet
        saveReturningUser()
        activity = startApp()
        rule.onNodeWithText("medscape").performClick()
        // The site can't be reached: the screen says so.
        waitFor("failure message") { rule.onAllNodesWithText("تعذر تحميل الموسوعة، تحقق من اتصالك بالإنترنت").fetchSemanticsNodes().isNotEmpty() }
        // The failure screen still has a text field; typing a query runs a search that finds
        // nothing and says so in a toast.
        rule.onNode(hasSetTextAction()).performTextInput("asthma")
        waitFor("search message") { ShadowToast.getTextOfLatestToast() == "No results found" }
    }

    @Test
    fun referenceNumberInAnArticleOpensItsReference() {
        openArticle()
        // The page's showAndroidToast('2') calls the bridge the web view registers as "Android".
        (shadowOf(webView()).getJavascriptInterface("Android") as WebAppInterface).showToast("2")
        waitFor("reference popup") { rule.onAllNodesWithText("Go AS, et al. JAMA. 2001.").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The size steps by 2 within 14–30, goes into the settings and into a new web view. */
    @Test
    fun fontSizePlusAndMinusStayWithinBounds() {
        openArticle()
        // The two buttons are the first two nodes with an empty content description, plus first
        // and minus second; this depends on their order on screen.
        val (plus, minus) = rule.onAllNodesWithContentDescription("").let { it[0] to it[1] }
        // Eight presses of 2 cover the whole range (14 + 8 × 2 = 30), so the size ends at 30 from
        // any start inside the bounds. A press at the cap changes nothing, so it is not waited on.
        repeat(8) {
            val before = o_settings.fontsize_webview
            plus.performClick()
            if (before < 30) waitFor("size ${before + 2}") { webView()?.settings?.defaultFontSize == before + 2 }
        }
        assertEquals(30, o_settings.fontsize_webview)
        // The press at the cap still shows the size in a toast.
        waitFor("toast of size 30") { ShadowToast.getTextOfLatestToast() == "font size = 30" }
        // It takes eight presses to go from 30 down to 14; the ninth checks that the size stays at
        // the floor.
        repeat(9) {
            val before = o_settings.fontsize_webview
            minus.performClick()
            if (before > 14) waitFor("size ${before - 2}") { webView()?.settings?.defaultFontSize == before - 2 }
        }
        // The size reaches the web view through the page state o_web holds, so this waits for that
        // state before checking the saved setting and the web view.
        waitFor("size 14") { o_web.curr_html_state.value?.defaultFontSize == 14 }
        assertEquals(14, o_settings.fontsize_webview)
        assertEquals(14, webView()!!.settings.defaultFontSize)
    }
}
