/*
 * Checks the rules the home screen relies on by calling them directly: trade and generic matching
 * and order, the sorter for each search and sort type, and the limits of the search and
 * opened-drug histories. The test runs under a plain Application, and before each test it copies
 * both shipped databases from the assets and opens them. Searches launch their work as children of
 * searcher_job and main_job, so the search test waits for those children before reading the posted
 * state. History updates write into curr_bottom_state, which is reset first.
 */
package io.norlero.jordandrugguide

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.norlero.jordandrugguide.settingsall.o_settings
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.BottomAreaStateClass
import unnamed.DrugGuideAppState
import unnamed.Search_history_item

/** The rules the home screen's jobs rest on: the searchers' matching and order, the sorter, the history limits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRulesTest {
    @Before
    fun openShippedData() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        // MODE_PRIVATE without append replaces any copy an earlier test left, so each test starts
        // from the shipped bytes.
        for (name in listOf(dbfname, data_dbfname)) {
            ctx.assets.open(name).use { input -> ctx.openFileOutput(name, Context.MODE_PRIVATE).use { input.copyTo(it) } }
        }
        odb.opendbs()
    }

    @Test
    fun searchersMatchAndOrder() = runBlocking {
        // Trade: the first word goes to the query, every other word must be in the name too, in any case.
        fun trade(text: String) = searcher.TR_searcher(text).search_en().map { it.id }
        assertEquals(listOf(1001, 1002, 1003), trade("paramol"))
        assertEquals(listOf(1002), trade("paramol extra"))
        assertEquals(listOf(1001), trade("paramol 500"))
        // Word order doesn't matter: "12.5" and "plus" both appear in 1013's name.
        assertEquals(listOf(1013), trade("losar 12.5 plus"))
        // No name holds "syrup" and "500" together, so the result is empty.
        assertEquals(emptyList<Int>(), trade("paramol syrup 500"))

        // The search, the list it posts and the history entry that posting saves all run on their own.
        suspend fun searchesEnded() { for (job in listOf(searcher.searcher_job, main_job)) while (job.children.any()) job.children.first().join() }

        // Generic: the names starting with the text first, each part in order.
        DrugGuideAppState.searchText.value = "lo"
        searcher.Sci_searcher("lo").search()
        searchesEnded()
        assertEquals("generic names found: 3", DrugGuideAppState.sub_area_state.value.title)
        // Losartan starts with "lo" and comes first; amlodipine and hydrochlorothiazide only
        // contain it.
        assertEquals(listOf("losartan", "amlodipine", "hydrochlorothiazide"), DrugGuideAppState.sub_area_state.value.items)

        // Trade, the autocorrected follow-up of an online search: its text isn't the typed one, and its drugs'
        // ingredients are offered all the same.
        DrugGuideAppState.searchText.value = "amllo"
        DrugGuideAppState.curr_bottom_state.value = BottomAreaStateClass()
        // The field says "amllo" while the search runs on "amlo" with comparison off and no online
        // step, as an autocorrected follow-up does.
        searcher.TR_searcher("amlo", allow_online = false, compare_searchText = false).search(true)
        searchesEnded()
        assertEquals("Filter results by ingredients (1)", DrugGuideAppState.sub_area_state.value.title)
        assertEquals(true, DrugGuideAppState.curr_bottom_state.value!!.is_droplet_shown)
    }

    @Test
    fun sorterOrdersBySortType() = runBlocking {
        // Amlo 3.200, Paramol 120mg/5ml Syrup 1.100, Losar 50mg 5.600, Paramol 500mg 1.250, Losar Plus 6.850
        val drugs = listOf(1012, 1003, 1014, 1001, 1013).map { searcher.get_eyeobj_by_id(it)!! }
        fun sorted(search: _search_type, sort: _sort_type): List<Int> {
            // The trailing space is ignored: "Losar" doesn't start with "Lo ", yet both Losar
            // drugs come first in the trade default order.
            DrugGuideAppState.searchText.value = "Lo "
            DrugGuideAppState.curr_search_type.value = search
            DrugGuideAppState.current_sort_type.value = sort
            return searcher.sorter(drugs).map { it.id }
        }
        // Trade, default: the trade names starting with the typed text first, each part by name.
        assertEquals(listOf(1014, 1013, 1012, 1003, 1001), sorted(_search_type.trade, _sort_type.default_))
        // The generic default keeps the input order unchanged.
        assertEquals(listOf(1012, 1003, 1014, 1001, 1013), sorted(_search_type.sci, _sort_type.default_))
        // Sorted A–Z by trade name, "Paramol 120mg" comes before "Paramol 500mg" as text.
        assertEquals(listOf(1012, 1014, 1013, 1003, 1001), sorted(_search_type.trade, _sort_type.az))
        // By price: 1.100, 1.250, 3.200, 5.600, 6.850.
        assertEquals(listOf(1003, 1001, 1012, 1014, 1013), sorted(_search_type.trade, _sort_type.price))
        // Generic: by the first ingredient (acetaminophen, amlodipine, losartan, losartan + …, paracetamol).
        assertEquals(listOf(1003, 1012, 1014, 1013, 1001), sorted(_search_type.tags, _sort_type.sci))
    }

    @Test
    fun historyLimits() = runTest {
        DrugGuideAppState.curr_bottom_state.value = BottomAreaStateClass()
        suspend fun search(text: String, type: _search_type = _search_type.trade) {
            DrugGuideAppState.searchText.value = text
            DrugGuideAppState.update_search_history_item(Search_history_item(text, type))
        }
        fun searches() = DrugGuideAppState.curr_bottom_state.value!!.curr_search_history_items.map { "${it.search_text}:${it.search_type}" }
        // A search that extends the last one (same type) takes its place; 2 letters aren't kept; a repeat moves up once.
        search("par"); search("para")
        assertEquals(listOf("para:trade"), searches())
        // Trace: para:sci is added in front; "ib" is too short; ibu goes in front; then para:trade
        // moves up from the end. Newest first, that gives para:trade, ibu, para:sci.
        search("para", _search_type.sci); search("ib"); search("ibu"); search("para")
        assertEquals(listOf("para:trade", "ibu:trade", "para:sci"), searches())
        repeat(60) { search("drug $it") }
        // 60 searches leave the newest 50, led by the last one.
        assertEquals(50, searches().size)
        assertEquals("drug 59:trade", searches().first())

        // Opened drugs: the last first, a reopened one moves up, at most 50.
        repeat(55) { o_settings.update_histoty_drugitems(DrugItem(it, "drug $it", "1.000", "", "")) }
        o_settings.update_histoty_drugitems(DrugItem(10, "drug 10", "1.000", "", ""))
        val opened = DrugGuideAppState.curr_bottom_state.value!!.history_drugItems.map { it.id }
        assertEquals(o_settings.MAX_HISTORY_DRUGITEMS, opened.size)
        assertEquals(listOf(10, 54, 53), opened.take(3))
        assertEquals(5, opened.last())
    }
}
