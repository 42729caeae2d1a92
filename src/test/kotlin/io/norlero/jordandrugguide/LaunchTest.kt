/*
 * Checks what a returning launch does. It seeds a local user record and remote settings, starts
 * the app and waits for the background launch jobs. It then reads back the saved record, the trial
 * and subscription state, the store offerings flag and the navigation route. The second half calls
 * process_global directly with each mix of local and remote settings and checks which settings win
 * and which screen ends on top. After each case it pops back to "app", so every case starts from
 * the same route.
 */
package io.norlero.jordandrugguide

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.norlero.jordandrugguide.settingsall.GlobalSettings
import io.norlero.jordandrugguide.settingsall.o_algo
import io.norlero.jordandrugguide.settingsall.o_global
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.UserObj
import unnamed.o_cat
import unnamed.o_local

/** Jobs 4, 6, 7: each launch updates the user record, sets the trial/subscription state and takes the remote settings. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun launchUpdatesTheRecordLocksWithoutTrialAndOffersTheUpdate() {
        // first_seen is set a day in the past (86,400,000 ms), so the kept value can be told apart
        // from the launch time.
        val first = System.currentTimeMillis() - 86_400_000
        runBlocking { o_local.save_userobj(ApplicationProvider.getApplicationContext(), UserObj(first_seen = first, num_launches = 4)) }
        // freetrial 10 differs from the seven-day default the intro test relies on, so reading 10
        // back proves the remote value was taken.
        saveRemoteSettings(GlobalSettings(latest_ver = 23, freetrial = 10))
        val started = System.currentTimeMillis()
        val activity = startApp()
        activity.settle(rule)

        // the launch's jobs run in the background
        activity.eventually(rule) {
            val saved = runBlocking { o_local.get_userobj(activity) }!!
            assertEquals(5, saved.num_launches)
            assertEquals(first, saved.first_seen)
            assertTrue(saved.last_seen >= started)
            assertEquals(saved, o_algo.curr_userobj.value)
            // no trial and the purchases answer unpaid: locked
            assertFalse(o_algo.is_trial.value)
            assertNull(o_algo.curr_cat_state.value)
            assertTrue(o_algo.showXmsg.value)
            // the store's offerings were asked for at launch (there are none here)
            assertTrue(o_cat.offers_success.value)

            // remote settings taken and kept; a newer version is offered, and "later" leaves it
            assertEquals(10, o_global.globalSettings.value.freetrial)
            assertEquals(23, runBlocking { o_global.load_global(activity) }?.latest_ver)
            assertEquals("update_popup_dismissable", activity.navController.currentDestination?.route)
        }
        rule.onNodeWithText("لاحقاً").performClick()
        activity.settle(rule)
        assertEquals("app", activity.navController.currentDestination?.route)

        // process_global: remote settings win, local ones when nothing came, defaults when neither; the screen on top
        // after it is the app or the update popup it opens
        fun process(local: GlobalSettings?, remote: GlobalSettings?, taken: GlobalSettings, route: String) {
            cor { o_global.process_global(local, remote, activity) }
            activity.settle(rule)
            activity.eventually(rule) {
                assertEquals(taken, o_global.globalSettings.value)
                assertEquals(route, activity.navController.currentDestination?.route)
            }
            // Popping to "app" without removing it (inclusive false) drops any popup the case
            // opened, so the next case's route check starts clean.
            activity.navController.popBackStack("app", false)
        }
        val local = GlobalSettings(latest_ver = 22, extendDays = 3)
        process(local, null, local, "app")
        val remote = GlobalSettings(latest_ver = 22, force_update = true)
        // Remote beats a higher local version here. The taken settings are version 22, and with
        // them no popup opens even though force_update is set.
        process(GlobalSettings(latest_ver = 30), remote, remote, "app")
        val forced = GlobalSettings(latest_ver = 23, force_update = true)
        // The same forced flag at version 23 opens the popup that can't be dismissed.
        process(null, forced, forced, "update_popup_non_dismissable")
        val newer = GlobalSettings(latest_ver = 23)
        process(GlobalSettings(latest_ver = 22), newer, newer, "update_popup_dismissable")
        process(null, null, GlobalSettings(), "update_popup_dismissable")
    }
}
