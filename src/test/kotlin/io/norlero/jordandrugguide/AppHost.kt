/*
 * Helpers the screen tests share to run the real app in Robolectric. They seed a user record
 * locally or in the database, start MainActivity, and settle its screen through AppStart.settle
 * and Compose's idle wait. They act as a user would by tapping, scrolling and opening the drawer
 * or a drug. Work started by a tap can finish on background coroutines after the screen looks
 * idle, so checks go through eventually, which retries them with settling in between.
 * EncyclopediaPages preloads the scraper's cache so encyclopedia screens work with no network.
 */
package io.norlero.jordandrugguide

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import io.norlero.jordandrugguide.settingsall.GlobalSettings
import io.norlero.jordandrugguide.settingsall.o_algo
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import unnamed.DrugGuideAppState
import unnamed.UserObj
import unnamed.o_firebase
import unnamed.o_local

const val NO_INTERNET_MSG = "يجب أن يكون هاتفك متصلا بالإنترنت في أول استخدام بعد التثبيت"

/** Saves a local user record through the app's own o_local, as an earlier launch would have. */
fun saveReturningUser() = runBlocking {
    o_local.save_userobj(ApplicationProvider.getApplicationContext(), UserObj(first_seen = System.currentTimeMillis()))
}

/** Starts MainActivity as the host does and waits for its screen to settle. */
fun startApp(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    AppStart.settle(activity.window.decorView)
    return activity
}

/**
 * A returning user whose record, local and in the app's database, has no trial yet: the app shows the intro at
 * start, and the intro's own button starts the free trial. Needs a compose rule (createEmptyComposeRule()).
 */
fun startWithTrialThroughIntro(rule: ComposeTestRule): MainActivity {
    val user = UserObj(first_seen = System.currentTimeMillis())
    // The record goes to the database before the app starts, so at start-up it finds this user
    // with no trial and shows the intro.
    runBlocking { o_firebase.upload_userobj(user, ApplicationProvider.getApplicationContext(), true) }
    val activity = startApp()
    rule.onNodeWithText("Continue").performClick()
    val end = System.currentTimeMillis() + 15_000
    // Settles at least once, then keeps settling until the intro flag clears or 15 s pass; the
    // check below then fails unless a trial began.
    do AppStart.settle(activity.window.decorView) while (DrugGuideAppState.show_intro.value && System.currentTimeMillis() < end)
    rule.waitForIdle()
    check(o_algo.is_trial.value && !o_algo.showXmsg.value) { "the intro's button started no trial" }
    return activity
}

/**
 * Local copies of the encyclopedia's pages, fed through the scraper's own cache (keyed by URL), since the site
 * can't be reached here: the browse page, one specialty and one article with its sections and references.
 */
object EncyclopediaPages {
    const val ROOT = "https://emedicine.medscape.com"
    const val SPECIALTY = "$ROOT/cardiology"
    const val ARTICLE = "$ROOT/article/151066-overview"
    /**
     * The links mix protocol-relative, root-relative, page-relative, fragment and absolute forms,
     * so each kind of href the scraper may meet appears in the pages.
     */
    val pages = mapOf(
        ROOT to """<html><head><title>Browse</title></head><body>
<div class="browse-medicine"><a href="//emedicine.medscape.com/cardiology">Cardiology</a><a href="/pulmonology">Pulmonology</a></div>
<div class="browse-surgery"><a href="https://emedicine.medscape.com/urology">Urology</a></div></body></html>""",
        SPECIALTY to """<html><head><title>Cardiology</title></head><body>
<div class="topic-section"><div class="topic-head">Arrhythmias</div><a href="/article/151066-overview">Atrial Fibrillation</a><a href="//emedicine.medscape.com/article/151210-overview">Atrial Flutter</a></div>
<div class="topic-section"><div class="topic-head">Heart Failure</div><a href="/article/163062-overview">Heart Failure</a></div></body></html>""",
        ARTICLE to """<html><head><meta charset="utf-8"><script>track()</script></head><body>
<div class="sections-nav"><ul><li><a href="151066-overview">Overview</a></li><li><a href="151066-treatment">Treatment</a></li>
<li><a href="151066-medication">Medication</a></li><li><a href="#followup">Follow-up</a></li><li><a href="151066-questions">Questions &amp; Answers</a></li></ul></div>
<div class="drugdbsectioncontent"><p>Atrial fibrillation is the most common sustained arrhythmia.<a href="#r1" onclick="x()">1</a> <a href="/article/151210-overview">Atrial flutter</a> is related.</p>
<p>See Atrial Flutter.</p><div class="inContentAd">Advertisement</div><div id="ads-pos-1">Sponsored</div><span class="next_btn">Next</span></div>
<div id="references-layer"><div class="modal-content"><ol><li>Kannel WB. <i>Am J Cardiol</i>. 1998.</li><li>Go AS, et al. JAMA. 2001.</li></ol></div></div></body></html>""",
    )

    /**
     * Parsing with the page's URL as base URI lets relative links resolve against it; feeding
     * again overwrites the same keys.
     */
    fun feed() = pages.forEach { (url, html) -> scraper.cache[url] = org.jsoup.Jsoup.parse(html, url) }
}

/** Runs the screen until it settles, then lets compose catch up (after each user action). */
fun MainActivity.settle(rule: ComposeTestRule) {
    AppStart.settle(window.decorView)
    rule.waitForIdle()
}

/**
 * Runs [check] until it passes, settling the screen with [settle] between tries, for at most 20 s: what an action
 * starts in a background coroutine (a search, a database read, a navigation from IO) can land after the screen has
 * settled once, later still on a busy host.
 */
fun <T> eventually(settle: () -> Unit, check: () -> T): T {
    val end = System.currentTimeMillis() + 20_000
    // Any throwable counts as a failed try. Once the deadline passes the latest failure is
    // rethrown, so the test reports the real assertion message.
    while (true) try { return check() } catch (e: Throwable) { if (System.currentTimeMillis() > end) throw e; settle() }
}

/** [eventually], settling this activity's screen. */
fun <T> MainActivity.eventually(rule: ComposeTestRule, check: () -> T): T = eventually({ settle(rule) }, check)

/** Puts the remote settings (the database's global1 node) where the app downloads them at start. */
fun saveRemoteSettings(settings: GlobalSettings) {
    o_firebase.database.child("global1").setValue(settings)
}

/** Taps the round drawer button at the bottom corner (the lowest node with an empty description). */
fun MainActivity.openDrawer(rule: ComposeTestRule) {
    val nodes = rule.onAllNodesWithContentDescription("")
    // boundsInRoot.top is largest for the lowest node; on a tie, maxBy keeps the first one found.
    nodes[nodes.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.top }.index].performClick()
    settle(rule)
}

/** The route of the screen or popup on top of the app's back stack. */
fun MainActivity.route() = navController.currentBackStackEntry?.destination?.route

/**
 * Taps the first node showing [text] as a user does: when it lies outside the screen, the screen's outer
 * scrolling column is scrolled to it first (once it shows). Then waits for the screen to settle.
 */
fun ComposeTestRule.tapText(activity: MainActivity, text: String, substring: Boolean = false) {
    val node = onAllNodesWithText(text, substring)[0]
    // Waits until the node exists, then takes its y in root pixels before any scroll.
    val y = activity.eventually(this) { node.fetchSemanticsNode() }.positionInRoot.y
    val height = activity.window.decorView.height
    // Scrolls only when the node is above the screen or below its top 80%. With a 1280 px tall
    // window, y 1500 scrolls by 1500 - 640 = 860, which brings the node near mid-screen.
    if (y < 0 || y > height * 0.8f) {
        // The first scrollable node is taken as the screen's outer column.
        onAllNodes(hasScrollAction())[0].performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, y - height / 2f) }
    }
    node.performClick()
    AppStart.settle(activity.window.decorView)
    waitForIdle()
}

/** On the home screen: scrolls the list of drugs to the card of [tradeName], taps it and waits for its details. */
fun ComposeTestRule.openDrug(activity: MainActivity, tradeName: String) {
    // Scrolling to the card first makes sure the list has composed it before it is tapped.
    onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(tradeName))
    tapText(activity, tradeName)
    // Passes only once the details route is on top and the drug shown is the one tapped.
    activity.eventually(this) { check(activity.route() == "details_screen" && DrugGuideAppState.curr_eyeobj.value?.tr == tradeName) }
}
