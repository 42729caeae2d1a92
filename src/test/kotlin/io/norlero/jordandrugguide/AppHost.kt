package io.norlero.jordandrugguide

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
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
    runBlocking { o_firebase.upload_userobj(user, ApplicationProvider.getApplicationContext(), true) }
    val activity = startApp()
    rule.onNodeWithText("Continue").performClick()
    val end = System.currentTimeMillis() + 15_000
    do AppStart.settle(activity.window.decorView) while (DrugGuideAppState.show_intro.value && System.currentTimeMillis() < end)
    rule.waitForIdle()
    check(o_algo.is_trial.value && !o_algo.showXmsg.value) { "the intro's button started no trial" }
    return activity
}

/** The route of the screen or popup on top of the app's back stack. */
fun MainActivity.route() = navController.currentBackStackEntry?.destination?.route

/**
 * Taps the first node showing [text] as a user does: when it lies outside the screen, the screen's outer
 * scrolling column is scrolled to it first. Then waits for the screen to settle.
 */
fun ComposeTestRule.tapText(activity: MainActivity, text: String, substring: Boolean = false) {
    val node = onAllNodesWithText(text, substring)[0]
    val y = node.fetchSemanticsNode().positionInRoot.y
    val height = activity.window.decorView.height
    if (y < 0 || y > height * 0.8f) {
        onAllNodes(hasScrollAction())[0].performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, y - height / 2f) }
    }
    node.performClick()
    AppStart.settle(activity.window.decorView)
    waitForIdle()
}

/** On the home screen: scrolls the list of drugs to the card of [tradeName] and taps it. */
fun ComposeTestRule.openDrug(activity: MainActivity, tradeName: String) {
    onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(tradeName))
    tapText(activity, tradeName)
}
