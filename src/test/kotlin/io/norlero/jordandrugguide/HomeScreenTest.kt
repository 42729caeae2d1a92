/*
 * Drives the home screen through the small Home wrapper. After every action it runs
 * AppStart.settle on the window and waits for compose, and it reads the results back from the
 * screen's texts or from DrugGuideAppState. HomeSearchTest runs the search jobs in one trial
 * session. Each step starts where the last one left off: the search type, the field's text and the
 * history entries the earlier searches saved. HomeDrugsTest starts as a returning user with a
 * saved bookmark group and covers the locked search types, opening, keeping and bookmarking drugs,
 * the extra bar, the drawer and the image popup. Both run on a 360×640 dp screen.
 */
package io.norlero.jordandrugguide

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import io.norlero.jordandrugguide.settingsall.o_settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.DrugGuideAppState

/** The home screen driven as a user drives it: each action, then the screen settles. */
private class Home(val rule: ComposeTestRule, val activity: MainActivity) {
    /**
     * The texts are returned so a step can read the settled screen in the same call.
     */
    fun settle(): List<String> {
        AppStart.settle(activity.window.decorView)
        rule.waitForIdle()
        return texts()
    }
    fun texts() = AppStart.texts(activity.window.decorView)
    fun type(text: String) {
        // The old text is cleared first, so the typed text replaces the previous query; onNode
        // expects exactly one text field on screen.
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(text)
        settle()
    }
    fun tap(text: String, last: Boolean = false) {
        // last picks the final node with that text, such as the menu's entry when the top bar
        // shows the same label.
        rule.onAllNodesWithText(text).run { if (last) onLast() else onFirst() }.performClick()
        settle()
    }
    fun tapIcon(description: String) {
        // The unmerged tree is searched, so icons are found by description even when a clickable
        // parent merges them.
        rule.onAllNodesWithContentDescription(description, useUnmergedTree = true).onFirst().performClick()
        settle()
    }
    /** Checks until [check] passes (what a tap starts in the background lands later), settling between tries. */
    fun <T> eventually(check: () -> T) = activity.eventually(rule, check)
    /**
     * Unlike eventually, until never fails; after 20 s it just returns, and the caller's next
     * check decides.
     */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) settle()
    }
    fun back() {
        // Back goes through the activity's dispatcher, as the system back button would.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }
    fun route() = activity.navController.currentDestination?.route
    /**
     * This reads the posted list, not the screen, so cards scrolled out of view count too.
     */
    fun shown() = DrugGuideAppState.curr_bottom_state.value!!.curr_drugItems.map { it.tr }
    fun history() = DrugGuideAppState.curr_bottom_state.value!!.history_drugItems.map { it.id }
}

/**
 * The drugs found for "amo" in the order trade search gives them; it is reused in the sort check
 * of job 14.
 */
private val AMO = listOf("Amoclav 1g Tablets", "Amoclav 625mg Tablets", "Amoxa 500mg Capsules")
private val HYPERTENSION = setOf("Amlo 5mg Tablets", "Losar 50mg Tablets", "Losar Plus 50/12.5mg Tablets")

/** Jobs 9–14, 17, 18: searching from the home screen, in a trial (every search type open). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeSearchTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun searchFromTheHomeScreen() {
        val home = Home(rule, startWithTrialThroughIntro(rule))

        // Job 9: trade names as typed, every word counting in any case.
        home.type("paramol extra")
        home.eventually {
            assertEquals(listOf("Paramol Extra Tablets"), home.shown())
            // The result count is shown as text with the list.
            assertTrue("1 results" in home.texts())
        }
        // Capitals and spaces at either end change nothing.
        home.type("Amlo ")
        home.eventually { assertEquals(listOf("Amlo 5mg Tablets"), home.shown()) }
        // No match here nor online (unreachable): the spinner stops and the last results stay.
        home.type("xyzq")
        home.eventually {
            assertFalse(DrugGuideAppState.issearching.value)
            assertEquals(listOf("Amlo 5mg Tablets"), home.shown())
        }

        // Job 17: the clear button empties the field and brings back the home list.
        home.tapIcon("close")
        home.eventually {
            assertEquals("", DrugGuideAppState.searchText.value)
            assertTrue("search" in home.texts())
            // The home list is the drugs500 list, in its order.
            assertEquals(DrugGuideAppState.drugs500.map { it.tr }, home.shown())
        }

        // Job 10: by scientific name, with the generic names found in the panel.
        home.tap("Generic N.")
        home.eventually { assertEquals(_search_type.sci, DrugGuideAppState.curr_search_type.value) }
        home.type("amox")
        home.eventually {
            assertTrue(home.texts().containsAll(listOf("generic names found: 1", "amoxicillin")))
            assertEquals(AMO.toSet(), home.shown().toSet())
        }

        // Job 11: by tag, then by use: the matching titles, then the drugs of the chosen ones.
        home.tap("Tags")
        home.eventually { assertEquals(_search_type.tags, DrugGuideAppState.curr_search_type.value) }
        home.type("stat")
        home.eventually { assertTrue(home.texts().containsAll(listOf("select tags and tap search", "statin"))) }
        home.tap("search")
        home.eventually {
            assertTrue("generic drugs with a tag: statin" in home.texts())
            assertEquals(listOf("Atorva 20mg Tablets"), home.shown())
        }
        home.tap("Uses")
        home.eventually { assertEquals(_search_type.uses, DrugGuideAppState.curr_search_type.value) }
        home.type("hyper")
        home.eventually { assertTrue("hypertension" in home.texts()) }
        home.tap("search")
        home.eventually { assertEquals(HYPERTENSION, home.shown().toSet()) }

        // Job 12: the panel's chips, select none / all, and back to the conditions.
        home.tap("losartan")
        home.eventually {
            assertTrue("selected: 2/3" in home.texts())
            assertEquals(setOf("Amlo 5mg Tablets", "Losar Plus 50/12.5mg Tablets"), home.shown().toSet())
        }
        home.tap("select none")
        home.eventually { assertEquals(emptyList<String>(), home.shown()) }
        home.tap("select all")
        home.eventually {
            assertTrue("selected: 3" in home.texts())
            assertEquals(HYPERTENSION, home.shown().toSet())
        }
        home.tap("back to conditions")
        // Going back to conditions happens without background work, so the check runs straight
        // after the settle.
        assertTrue(home.texts().containsAll(listOf("select conditions and tap search", "hypertension")))

        // Job 13: the top bar's menu sets the search type (the bar shows it) and closes.
        home.tap("Uses")
        assertTrue(DrugGuideAppState.dropmenu1_open.value)
        home.tap("Generic N.", last = true)
        home.eventually {
            assertEquals(_search_type.sci, DrugGuideAppState.curr_search_type.value)
            assertFalse(DrugGuideAppState.dropmenu1_open.value)
            // The bar's label is the second text on screen, so this check depends on where texts
            // sit.
            assertEquals("Generic N.", home.texts()[1])
        }

        // Job 14: names starting with the text first; then by price from the menu's Sort.
        home.tap("Trade N.")
        home.eventually { assertEquals(_search_type.trade, DrugGuideAppState.curr_search_type.value) }
        home.type("amo")
        // Names that start with "amo" come first (AMO), then the Paramol drugs, which hold "amo"
        // inside their names.
        home.eventually { assertEquals(AMO + listOf("Paramol 120mg/5ml Syrup", "Paramol 500mg Tablets", "Paramol Extra Tablets"), home.shown()) }
        home.tap("Trade N.")
        // Sort sits in the same menu and opens the popup route checked next.
        home.tap("Sort")
        home.eventually { assertEquals("general_popup_x1", home.route()) }
        home.tap("Price")
        home.eventually {
            assertEquals(_sort_type.price, DrugGuideAppState.current_sort_type.value)
            // By price the Paramol drugs are the cheapest of these, so they now come first.
            assertEquals(listOf("Paramol 120mg/5ml Syrup", "Paramol 500mg Tablets", "Paramol Extra Tablets",
                "Amoxa 500mg Capsules", "Amoclav 625mg Tablets", "Amoclav 1g Tablets"), home.shown())
        }

        // Job 18: a history chip repeats its search with its type; so does an entry of the History popup.
        home.tapIcon("close")
        // History chips are saved in the background and show up after the clear; a non-trade entry
        // also shows its type.
        home.until { home.texts().containsAll(listOf("amo", "hyper: (uses)")) }
        home.tap("hyper: (uses)")
        home.eventually {
            assertEquals(_search_type.uses, DrugGuideAppState.curr_search_type.value)
            assertEquals("hyper", DrugGuideAppState.searchText.value)
            assertTrue(home.texts().containsAll(listOf("select conditions and tap search", "hypertension")))
        }
        home.tapIcon("close")
        home.tap("History")
        home.eventually { assertEquals("history_popup", home.route()) }
        // The match is limited to nodes inside a dialog, so the popup's entry is tapped and not
        // the same text elsewhere.
        rule.onNode(hasText("paramol extra") and hasAnyAncestor(isDialog())).performClick()
        home.settle()
        home.eventually {
            assertFalse(home.route() == "history_popup")
            assertEquals(_search_type.trade, DrugGuideAppState.curr_search_type.value)
            assertEquals(listOf("Paramol Extra Tablets"), home.shown())
        }
    }
}

/** Jobs 13 (locked), 19–25: a returning user behind the trial/subscription check, opening and keeping drugs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeDrugsTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun drugsFromTheHomeScreen() {
        // A bookmark group an earlier launch saved.
        o_bookmarks.bookmarksState.value = BookmarksState(groups = listOf(BookmarkGroup("pain")))
        // The group is saved before launch, so the app finds it when it starts.
        runBlocking { o_settings.save_bookmarksState(ApplicationProvider.getApplicationContext()) }
        saveReturningUser()
        val home = Home(rule, startApp())
        home.settle()

        // Job 13: types other than trade stay locked; the menu says so and stays open.
        home.tap("Trade N.")
        // Tags is picked from the open menu, which is why last is used.
        home.tap("Tags", last = true)
        home.eventually { assertEquals("متاح للأعضاء المشتركين فقط", ShadowToast.getTextOfLatestToast()) }
        assertEquals(_search_type.trade, DrugGuideAppState.curr_search_type.value)
        // A locked choice leaves both the type and the open menu as they were.
        assertTrue(DrugGuideAppState.dropmenu1_open.value)
        home.tap("Trade N.")

        // Job 20: a drug of the list opens in the details screen.
        home.tap("Paramol Extra Tablets")
        home.eventually {
            assertEquals("details_screen", home.route())
            assertEquals(1002, DrugGuideAppState.curr_eyeobj.value?.id)
        }
        home.back()
        // Back returns to the home route "app".
        assertEquals("app", home.route())

        // Job 19: opened drugs are kept, the last first, and head the home list.
        home.until { home.history() == listOf(1002) }
        home.tap("Paramol 120mg/5ml Syrup")
        home.eventually { assertEquals("details_screen", home.route()) }
        home.back()
        home.until { home.history() == listOf(1003, 1002) }
        home.tapIcon("home")
        val names = DrugGuideAppState.drugs500.map { it.tr }.toSet()
        // Keeping only drug names, the first two texts of the home list are the two opened drugs,
        // the last one first.
        home.eventually { assertEquals(listOf("Paramol 120mg/5ml Syrup", "Paramol Extra Tablets"), home.texts().filter { it in names }.take(2)) }

        // Job 22: the card's bookmark icon bookmarks the drug, a second tap takes it back.
        home.tapIcon("bookmark")
        home.eventually { assertEquals(listOf(1003), o_bookmarks.bookmarksState.value.drugitems.map { it.id }) }
        home.tapIcon("bookmark")
        home.eventually { assertEquals(emptyList<Int>(), o_bookmarks.bookmarksState.value.drugitems.map { it.id }) }

        // Job 24: the extra bar opens the bookmarks, the categories and the encyclopedia.
        for ((chip, route) in listOf("Bookmarks" to "bookmarks_main", "أقسام الأدوية" to "nodes_root",
                "medscape" to "medical_encyclopedia_screen")) {
            home.tap(chip)
            home.eventually { assertEquals(route, home.route()) }
            home.back()
        }

        // Job 23: once the bookmarks screen's "Add drugs" starts a selection for the group, the cards get check
        // boxes; the bar adds the checked drugs to the group and ends the selection.
        BookmarksColumnAddDrugsClick(o_bookmarks.bookmarksState.value.groups.single())
        home.settle()
        // A check box is clickable, sits directly under the scrolling list and has no text, which
        // tells it apart from the cards.
        val checkBox = hasClickAction() and hasParent(hasScrollAction()) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        rule.onAllNodes(checkBox)[0].performClick()
        rule.onAllNodes(checkBox)[1].performClick()
        home.settle()
        // The two checked ids are kept to compare with the group once the bar has added them.
        val selected = o_bookmarks.selected_ids.value
        assertEquals(2, selected.size)
        assertTrue("Selected 2 items" in home.texts())
        home.tap("إضافة إلى «pain»")
        // Adding runs in the background; the end of selection mode marks that it finished.
        home.until { !o_bookmarks.selection_mode.value }
        assertEquals(selected, o_bookmarks.bookmarksState.value.groups.single().drugitems.map { it.id }.toSet())

        // Job 25: the round button opens and closes the drawer; back closes it too.
        fun toggleDrawer() {
            // The drawer's button is the last clickable node holding a descendant with an empty
            // content description.
            rule.onAllNodes(hasClickAction() and hasAnyDescendant(hasContentDescription("")), useUnmergedTree = true)
                .onLast().performClick()
            home.settle()
        }
        toggleDrawer()
        assertTrue(DrugGuideAppState.drawer_open.value && "تواصل معنا" in home.texts())
        home.back()
        assertFalse(DrugGuideAppState.drawer_open.value)
        toggleDrawer()
        // Two toggles open the drawer and close it again, so the button works both ways.
        toggleDrawer()
        assertFalse(DrugGuideAppState.drawer_open.value)

        // Job 21: a card's image zooms in its own popup (the image host is unreachable: the placeholder shows).
        rule.onAllNodes(hasClickAction() and hasParent(hasText("Paramol 120mg/5ml Syrup", substring = true))).onFirst().performClick()
        home.settle()
        home.eventually {
            assertEquals("det_img/{imgId}", home.route())
            // The route's argument is the image file named after the drug's id, 1003.
            assertEquals("1003.jpg", home.activity.navController.currentBackStackEntry?.arguments?.getString("imgId"))
        }
    }
}
