/*
 * Walks a returning user through the bookmarks screen in the real app: stored bookmarks load at
 * start, are opened and grouped, a group is filled from the home list's selection, and the group
 * is edited through a dialog. Its settle pumps Compose's test clock together with the main looper
 * so dialog windows get laid out. Every check that depends on a background write runs in
 * eventually. The steps share one activity and the global o_bookmarks state, so their order
 * matters: each starts from the screen and groups the step before it left.
 */
package io.norlero.jordandrugguide

import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import io.norlero.jordandrugguide.settingsall.o_settings
import java.time.Duration
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.DrugGuideAppState

/** Jobs 46–49 on the bookmarks screen, opened from the home screen's extra bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookmarksScreenTest {
    /**
     * An empty rule starts no activity; startApp launches MainActivity, and the rule only finds
     * and drives its nodes.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var activity: MainActivity

    /** Both clocks move together for a while, as on a device, so a dialog window gets laid out; then it settles. */
    private fun settle(waitForIdle: Boolean = true): List<String> {
        AppStart.settle(activity.window.decorView)
        // Thirty frames of about 16 ms each, roughly half a second on both clocks.
        repeat(30) { rule.mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        if (waitForIdle) rule.waitForIdle()
        return AppStart.texts(activity.window.decorView)
    }
    /** Checks until [check] passes (what a step writes from a background coroutine lands later), settling between tries. */
    private fun <T> eventually(check: () -> T) = eventually({ settle() }, check)
    /**
     * The click itself is retried until a node with the text exists, then the screen settles.
     */
    private fun tap(text: String) { eventually { rule.onAllNodesWithText(text)[0].performClick() }; settle() }
    private fun texts() = AppStart.texts(activity.window.decorView)
    private fun route() = activity.navController.currentDestination?.route
    private fun state() = o_bookmarks.bookmarksState.value
    /** Text goes in through the field's own SetText action: focusing the field (performTextInput) leaves a dialog's
     * window with a layout pending on this host. */
    private fun type(text: String) =
        rule.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    /** The edit-group dialog's window keeps a layout pending on this host, so the test framework never sees it idle:
     * its field and buttons are used through the dialog's own semantics tree. */
    private fun inEditDialog(label: String, text: String? = null) {
        settle(waitForIdle = false)
        // Takes the most recently shown dialog; the !! fails the step at once if none opened.
        val root = ShadowDialog.getLatestDialog().window!!.decorView.let { v ->
            fun find(v: android.view.View): ViewRootForTest? = v as? ViewRootForTest
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(v)!!.semanticsOwner.rootSemanticsNode
        }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        // The first node with a SetText action is taken as the dialog's only field.
        if (text != null) all(root).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle(waitForIdle = false)
        // Finds the button by its label and runs its click action directly; first() throws if no
        // node carries the label.
        all(root).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
            .config[SemanticsActions.OnClick].action!!()
        // The action writes the groups from a main_job coroutine. This host's Compose test environment resumes the
        // screen's collector on that coroutine's thread, and settling the screen meanwhile could lose the screen's
        // update (the groups changed, the recomposer idle, the screen stale), so the write finishes first.
        runBlocking { withTimeoutOrNull(5_000) { main_job.children.toList().joinAll() } }
    }

    /**
     * Clickable children of a scrollable that have no text of their own are taken as the home
     * list's check boxes.
     */
    private val checkBox = hasClickAction() and hasParent(hasScrollAction()) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
    /** The delete button is the last clickable in the drug's first card on the screen (after its picture, if any). */
    private fun delete(drug: String) {
        // Clickables are grouped by their parent card. The first group is the first card found,
        // and its last clickable is the one taken.
        val id = rule.onAllNodes(hasClickAction() and hasParent(hasText(drug))).fetchSemanticsNodes()
            .groupBy { it.parent!!.id }.values.first().last().id
        // A matcher on the exact node id, scrolled into view before the click.
        rule.onNode(SemanticsMatcher("delete button of $drug") { it.id == id }).performScrollTo().performClick()
        settle()
    }

    @Test
    fun bookmarksAndGroups() {
        // A returning user bookmarked every shipped drug and four that later left the data (a saved earlier session).
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Seventeen shipped ids plus four that the data lacks make 21 bookmarks, all stored under
        // names of the form Withdrawn N.
        o_bookmarks.bookmarksState.value = BookmarksState(drugitems = ((1001..1017) + (9001..9004)).map { DrugItem(it, "Withdrawn $it", "", "", "") })
        runBlocking { o_settings.save_bookmarksState(ctx) }
        // Saved, then cleared in memory, so whatever the screen shows has to come from the stored
        // state.
        o_bookmarks.bookmarksState.value = BookmarksState()
        saveReturningUser()
        activity = startApp()
        settle()
        // Dismisses a prompt with this button when one shows at start; otherwise there is nothing
        // to tap.
        if (rule.onAllNodesWithText("لاحقاً").fetchSemanticsNodes().isNotEmpty()) tap("لاحقاً")

        // Job 46: the screen lists the first 20 bookmarks, with the shipped drugs' current names, and offers the rest.
        tap("Bookmarks")
        eventually {
            val texts = texts()
            assertEquals("bookmarks_main", route())
            // With the 17 shipped drugs first, the 20th bookmark is 9003, and the 21st, 9004, is
            // held back.
            assertTrue(texts.toString(), "Paramol 500mg Tablets" in texts && "Withdrawn 9003" in texts && "Withdrawn 9004" !in texts)
            assertTrue(texts.toString(), "Show all 21 bookmarks" in texts)
        }
        // A bookmark opens its drug.
        tap("Paramol Extra Tablets")
        eventually {
            assertEquals("details_screen", route())
            assertEquals(1002, DrugGuideAppState.curr_eyeobj.value?.id)
        }
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        // "Show all" (scrolled clear of the floating button) opens a home list of every bookmark the data still has.
        repeat(3) { rule.onNode(hasScrollAction()).performTouchInput { swipeUp() }; settle() }
        tap("Show all 21 bookmarks")
        eventually {
            // Show all pushes a second home entry on top of the bookmarks screen rather than
            // replacing it.
            assertEquals(listOf("root", "app", "bookmarks_main", "app"), activity.navController.currentBackStack.value.map { it.destination.route })
            // Only the 17 shipped ids appear: the four withdrawn bookmarks have no drug in the
            // data to list.
            assertEquals((1001..1017).toSet(), DrugGuideAppState.curr_bottom_state.value!!.curr_drugItems.map { it.id }.toSet())
        }
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        assertEquals("bookmarks_main", route())
        repeat(3) { rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }; settle() }

        // Job 47: a group needs a name (Add stays disabled while the field is empty), then it heads the screen.
        tap("Add bookmark group")
        // Checked before typing: the button exists but refuses clicks while the field is empty.
        rule.onNodeWithText("Add").assertIsNotEnabled()
        type("Pain")
        settle()
        tap("Add")
        eventually { assertEquals(listOf("Pain"), state().groups.map { it.name }) }
        assertEquals("bookmarks_main", route())

        // Job 49: "Add drugs" starts a selection for the group; the home list's check boxes pick the drugs and the
        // selection bar's button adds them to the group (and to the bookmarks).
        tap("Pain")
        tap("Add drugs")
        assertTrue("Go to the home screen and select drugs to add." in settle())
        // Going back from the prompt lands on the home list, where the selection is still running.
        activity.onBackPressedDispatcher.onBackPressed(); settle()
        rule.onAllNodes(checkBox)[0].performClick(); settle()
        rule.onAllNodes(checkBox)[1].performClick(); settle()
        // The ids picked depend on the list's first two rows, so they are read back rather than
        // written into the test.
        val picked = o_bookmarks.selected_ids.value
        assertEquals(2, picked.size)
        // The selection bar's button, labelled with the group's name.
        tap("إضافة إلى «Pain»")
        tap("Bookmarks")
        tap("Pain")
        // Compared as sets, since the order of the added drugs within the group is not checked.
        eventually { assertEquals(picked, state().groups.single().drugitems.map { it.id }.toSet()) }
        // Removing a drug in the group takes it out of the group and, as delete_drugitem does, out of the root list.
        val (first, second) = state().groups.single().drugitems
        delete(first.tr)
        eventually {
            assertEquals(listOf(second.id), state().groups.single().drugitems.map { it.id })
            assertTrue(first.id !in state().drugitems.map { it.id })
        }
        // Removing one from the root list leaves the group alone.
        delete("Withdrawn 9001")
        eventually { assertTrue(9001 !in state().drugitems.map { it.id }) }
        assertEquals(listOf(second.id), state().groups.single().drugitems.map { it.id })

        // Job 48: the group is renamed with its drugs, then deleted.
        rule.onNodeWithText("Edit group").performScrollTo().performClick()
        // Types the new name into the dialog's field, then presses Rename.
        inEditDialog("Rename", text = "Analgesics")
        settle()
        eventually {
            val texts = texts()
            assertEquals(listOf("Analgesics" to listOf(second.id)), state().groups.map { g -> g.name to g.drugitems.map { it.id } })
            // Both the state and the screen must show the new name, and the old one must be gone
            // from the screen.
            assertTrue(texts.toString(), "Analgesics" in texts && "Pain" !in texts)
        }
        rule.onNodeWithText("Edit group").performScrollTo().performClick()
        inEditDialog("Delete")
        settle()
        eventually {
            val texts = texts()
            assertEquals(emptyList<BookmarkGroup>(), state().groups)
            assertTrue(texts.toString(), "Analgesics" !in texts && "bookmarks_main" == route())
        }
    }
}
