package io.norlero.jordandrugguide

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
    runBlocking { o_firebase.upload_userobj(user, ApplicationProvider.getApplicationContext(), true) }
    val activity = startApp()
    rule.onNodeWithText("Continue").performClick()
    val end = System.currentTimeMillis() + 15_000
    do AppStart.settle(activity.window.decorView) while (DrugGuideAppState.show_intro.value && System.currentTimeMillis() < end)
    rule.waitForIdle()
    check(o_algo.is_trial.value && !o_algo.showXmsg.value) { "the intro's button started no trial" }
    return activity
}

/** Runs the screen until it settles, then lets compose catch up (after each user action). */
fun MainActivity.settle(rule: ComposeTestRule) {
    AppStart.settle(window.decorView)
    rule.waitForIdle()
}

/** Puts the remote settings (the database's global1 node) where the app downloads them at start. */
fun saveRemoteSettings(settings: GlobalSettings) {
    o_firebase.database.child("global1").setValue(settings)
}

/** Taps the round drawer button at the bottom corner (the lowest node with an empty description). */
fun MainActivity.openDrawer(rule: ComposeTestRule) {
    val nodes = rule.onAllNodesWithContentDescription("")
    nodes[nodes.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.top }.index].performClick()
    settle(rule)
}
