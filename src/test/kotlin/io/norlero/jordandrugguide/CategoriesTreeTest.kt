/*
 * Drives the categories tree screen through Compose test actions on a Robolectric activity, and
 * checks both what the tree shows and what the home list receives. Every test starts from
 * openTree, which saves a returning user, starts the app, taps the Arabic categories label and
 * waits for the nodes_root route. tap and settle pair each action with AppStart.settle and
 * waitForIdle, and settle hands back the visible texts. Results come from two places: the screen
 * texts, and DrugGuideAppState.curr_bottom_state, which holds the drug items a tap or long press
 * produces.
 */
package io.norlero.jordandrugguide

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import io.realm.kotlin.ext.realmListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.DrugGuideAppState

/** Jobs 50–52: the categories tree opened from the home screen's extra bar, on the shipped NodeX2 data. */
@RunWith(RobolectricTestRunner::class)
class CategoriesTreeTest { // the tree's singletons (language, expanded nodes) live on between these methods
    /**
     * The empty rule launches no activity of its own, since startApp starts it, so the rule only
     * finds and drives Compose nodes.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private fun openTree(): MainActivity {
        saveReturningUser()
        val activity = startApp()
        tap(activity, "أقسام الأدوية")
        activity.eventually(rule) { assertEquals("nodes_root", activity.route()) }
        return activity
    }

    private fun tap(activity: MainActivity, text: String) {
        // substring = true lets a label match when it is one line of a two-language node text,
        // like the Arabic-and-English label checked at the end of englishLabelsAndTreeSearch.
        rule.onNodeWithText(text, substring = true).performClick()
        settle(activity)
    }

    /**
     * The views settle first and Compose is then waited on, so the texts read afterwards reflect
     * the state after the last action.
     */
    private fun settle(activity: MainActivity): List<String> {
        AppStart.settle(activity.window.decorView)
        rule.waitForIdle()
        return AppStart.texts(activity.window.decorView)
    }

    @Test
    fun tapExpandsANodeAndALeafShowsItsDrugsOnTheHomeScreen() {
        val activity = openTree()
        tap(activity, "Cardiovascular system")
        activity.eventually(rule) {
            val tree = AppStart.texts(activity.window.decorView)
            // This uses endsWith rather than equality, because a node's text can hold another line
            // before the English name.
            assertTrue(tree.toString(), tree.any { it.endsWith("Angiotensin-II receptor antagonists") })
        }
        tap(activity, "Angiotensin-II receptor antagonists")
        activity.eventually(rule) {
            val home = AppStart.texts(activity.window.decorView)
            // Both losartan drugs and a count of 2 show that the leaf filtered the home list, and
            // the missing paracetamol drug shows that the list was replaced, not added to.
            assertTrue(home.toString(), "Losar 50mg Tablets" in home && "Losar Plus 50/12.5mg Tablets" in home && "2 results" in home)
            assertFalse(home.toString(), "Paramol 500mg Tablets" in home)
        }
    }

    @Test
    fun longPressShowsEveryDrugBelowTheNode() {
        val activity = openTree()
        // A long press, not a tap, makes the node gather drugs from everything below it instead of
        // expanding.
        rule.onNodeWithText("Cardiovascular system", substring = true).performTouchInput { longClick() }
        settle(activity)
        activity.eventually(rule) {
            val home = AppStart.texts(activity.window.decorView)
            // Direct children (1012, 1013, 1014) and the statin two levels down (1011).
            assertEquals(listOf(1011, 1012, 1013, 1014), DrugGuideAppState.curr_bottom_state.value!!.curr_drugItems!!.map { it.id }.sorted())
            assertTrue(home.toString(), "Atorva 20mg Tablets" in home && "4 results" in home)
            assertEquals("showing results for Cardiovascular system", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun englishLabelsAndTreeSearch() {
        val activity = openTree()
        tap(activity, "English")
        var tree = AppStart.texts(activity.window.decorView)
        // In English mode no label begins with the Arabic name, so each label carries only the
        // English text.
        assertTrue(tree.toString(), "Cardiovascular system" in tree && tree.none { it.startsWith("القلب") })
        assertEquals(Lang.EN, o_node.curr_lang.value) // saved with the settings on stop
        rule.onNodeWithContentDescription("search").performClick()
        // hasSetTextAction finds the search field, which is the one editable node once the search
        // icon has been tapped.
        rule.onNode(hasSetTextAction()).performTextInput("statin")
        settle(activity)
        activity.eventually(rule) {
            val found = AppStart.texts(activity.window.decorView)
            assertTrue(found.toString(), "Statins" in found && "Cardiovascular system" !in found)
        }
        rule.onNodeWithContentDescription("clear").performClick()
        settle(activity)
        activity.eventually(rule) {
            val all = AppStart.texts(activity.window.decorView)
            assertTrue(all.toString(), "Cardiovascular system" in all && "Statins" !in all)
        }
        tap(activity, "عربي")
        tree = AppStart.texts(activity.window.decorView)
        // In Arabic mode a label holds the Arabic name, a newline, then the English name.
        assertTrue(tree.toString(), "القلب والأوعية الدموية\nCardiovascular system" in tree)
    }

    /** o_node.onLongClick walks the tree level by level: the node's own drugs, then its children's, at any depth. */
    @Test
    fun longPressCollectsTheNodesOwnDrugsAndAllLevelsBelow() {
        val activity = openTree()
        // A node with drugs of its own, a child two levels deep (23 -> 24) and an id the tree lacks.
        val node = NodeX2().apply { id = 9000; text = "Mixed"; eyesfin = realmListOf(1009); children = realmListOf(23, 9999) }
        // The long-press handler is called directly with a node built here, so the node does not
        // have to exist in the shipped tree.
        cor { o_node.onLongClick(node, activity) }
        settle(activity)
        // 1009 comes from the node itself and 1011 from node 24 below child 23; 9999 adds nothing
        // and does not stop the walk.
        activity.eventually(rule) { assertEquals(listOf(1009, 1011), DrugGuideAppState.curr_bottom_state.value!!.curr_drugItems!!.map { it.id }.sorted()) }
    }
}
