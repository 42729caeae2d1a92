/*
 * Calls o_filter_or_adv's filter and advanced-search applies directly on the shipped databases and
 * checks which drug ids each one posts to the home screen. Before each test the two asset
 * databases are copied into internal storage and opened. An apply is launched on an IO coroutine
 * while the test pumps the main looper, because the apply ends on Main and posts its list through
 * debouncers. The state each apply reads (curr_filterState, curr_adv_search_state, drugs_copy) is
 * shared and set by the test first. A proxy navigator stands in for navigation, so the applies run
 * without any screen.
 */
package io.norlero.jordandrugguide

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AdvancedSearchStateClass
import unnamed.BottomAreaStateClass
import unnamed.DrugGuideAppState
import unnamed.FilterStateClass
import unnamed.o_lists

/** The rules of o_filter_or_adv.apply_filter and apply_adv_search on the shipped data, called directly. */
@RunWith(RobolectricTestRunner::class)
class FilterRulesTest {
    /**
     * A dynamic proxy whose methods do nothing. Boolean methods return false, because a proxy
     * returning null for a primitive return type throws on unboxing; every other method returns
     * null.
     */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DestinationsNavigator::class.java)) { _, m, _ ->
        if (m.returnType == java.lang.Boolean.TYPE) false else null
    } as DestinationsNavigator

    @Before
    fun openShippedData() {
        val ctx: Context = ApplicationProvider.getApplicationContext()
        // Both files are copied before opendbs opens them from internal storage.
        copyFileFromAssetsToInternalStorage(ctx, "j4.j")
        copyFileFromAssetsToInternalStorage(ctx, "data3.j")
        odb.opendbs()
    }

    /** Runs an apply off the main thread (it ends on Main) and returns the ids of the list it posts to the home screen. */
    private fun shown(apply: suspend () -> Unit): Set<Int> {
        // A fresh state means the ids returned come only from this apply; when it posts nothing,
        // the fresh state's list is what is read, and the tests expect it to be empty.
        DrugGuideAppState.curr_bottom_state.value = BottomAreaStateClass()
        val job = CoroutineScope(Dispatchers.IO).launch { apply() }
        // the list is posted through two short debouncers (300 ms) after the apply has ended
        var end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // minOf keeps the first cutoff, so later passes after completion don't push the end
            // further out.
            if (job.isCompleted) end = minOf(end, System.currentTimeMillis() + 600)
        }
        return DrugGuideAppState.curr_bottom_state.value!!.curr_drugItems.map { it.id }.toSet()
    }

    private fun filtered(state: FilterStateClass): Set<Int> {
        // apply_filter reads the filter from this shared state, so the state is set before the
        // apply is launched.
        o_filter_or_adv.curr_filterState.value = state
        return shown { o_filter_or_adv.apply_filter(navigator) }
    }

    private fun searched(state: AdvancedSearchStateClass): Set<Int> {
        o_filter_or_adv.curr_adv_search_state.value = state
        return shown { o_filter_or_adv.apply_adv_search(ApplicationProvider.getApplicationContext(), navigator) }
    }

    @Test
    fun applyFilterNarrowsTheCurrentList() {
        // the list on screen: the syrup (acetaminophen, whose unisci is paracetamol) and the ibuprofen suspension
        o_lists.sciIdentifierclasses.clear()
        // drugs_copy is the list a filter narrows; here it holds only the syrup 1003 and the
        // ibuprofen suspension 1005.
        o_filter_or_adv.drugs_copy = runBlocking { listOf(1003, 1005).map { searcher.get_eyeobj_by_id(it)!! } }
        // set_scis fills all_scis from drugs_copy in the drugs' order, using the unified
        // ingredient name, so the acetaminophen syrup shows as paracetamol.
        runBlocking { o_filter_or_adv.set_scis() }
        val scis = o_filter_or_adv.curr_filterState.value
        assertEquals(listOf("paracetamol", "ibuprofen"), scis.all_scis)
        // Index 0 is paracetamol, so only the syrup is kept.
        assertEquals(setOf(1003), filtered(scis.copy(enabled_sci = true, selected_scis = setOf(0))))

        // The wider list 1001–1017 is the base for every filter below.
        o_filter_or_adv.drugs_copy = runBlocking { (1001..1017).map { searcher.get_eyeobj_by_id(it)!! } }
        val routes = listOf("oral.solid", "oral.liquid", "inhalational")
        // an empty query leaves the list as it is
        assertEquals((1001..1017).toSet(), filtered(FilterStateClass(enabled_tr = true, tr_contains = " ", enabled_company = true)))
        // every word of the trade name text must be in the name
        assertEquals(setOf(1001, 1002), filtered(FilterStateClass(enabled_tr = true, tr_contains = "paramol TAB")))
        // Index 2 of the routes is "inhalational", and only 1015 has it.
        assertEquals(setOf(1015), filtered(FilterStateClass(enabled_route = true, all_routes = routes, selected_routes = setOf(2))))
        // fields intersect; the company text is matched ignoring case
        assertEquals(setOf(1003), filtered(FilterStateClass(enabled_company = true, company_contains = "PETRA",
            enabled_route = true, all_routes = routes, selected_routes = setOf(1))))
        // Index 0 of the tags is "statin", which only 1011 has.
        assertEquals(setOf(1011), filtered(FilterStateClass(enabled_tags = true, all_tags = listOf("statin", "analgesic"), selected_tags = setOf(0))))
    }

    @Test
    fun tagAndUseSortsSelectOnlyTheMatches() {
        // no tag or use holds the text, so none is selected
        val state = FilterStateClass(all_tags = listOf("statin", "analgesic"), all_uses = listOf("pain", "fever"))
        o_filter_or_adv.curr_filterState.value = state
        // Each sort call builds an action that is run at once, and it writes its selection back
        // into curr_filterState.
        FilterColumnTagSort(state, "xyz")()
        FilterColumnUseSort(state, "xyz")()
        assertEquals(emptySet<Int>(), o_filter_or_adv.curr_filterState.value.selected_tags)
        assertEquals(emptySet<Int>(), o_filter_or_adv.curr_filterState.value.selected_uses)
    }

    @Test
    fun applyAdvSearchIntersectsItsFields() {
        // an empty query, or one shorter than two letters, runs no search and posts nothing
        assertEquals(emptySet<Int>(), searched(o_filter_or_adv.curr_adv_search_state.value))
        // One letter is below the two-letter minimum.
        assertEquals(emptySet<Int>(), searched(AdvancedSearchStateClass(enabled_tr = true, tr_contains = "p")))
        // "amo" in the trade name and "Clav" in the ingredients must both hold; 1006 and 1007 are
        // the drugs that meet both.
        assertEquals(setOf(1006, 1007), searched(AdvancedSearchStateClass(enabled_tr = true, tr_contains = "amo", enabled_sci = true, sci_contains = "Clav")))
        assertEquals(setOf(1013, 1014), searched(AdvancedSearchStateClass(enabled_uses = true, uses_contains = "hypert", enabled_tags = true, tags_contains = "angiotensin")))
        // company contains, ignoring case, alone and narrowing another field
        assertEquals(setOf(1011, 1013, 1014), searched(AdvancedSearchStateClass(enabled_company = true, company_contains = "THAMES")))
        assertEquals(setOf(1013, 1014), searched(AdvancedSearchStateClass(enabled_tr = true, tr_contains = "losar", enabled_company = true, company_contains = "thames")))
        // routes (indices into allroutes) narrow another field, and alone only say so
        val liquid = setOf(o_filter_or_adv.allroutes.indexOf("oral.liquid"))
        assertEquals(setOf(1003), searched(AdvancedSearchStateClass(enabled_tr = true, tr_contains = "paramol", enabled_route = true, selected_routes = liquid)))
        // A route alone posts nothing and instead shows the toast checked next.
        assertEquals(emptySet<Int>(), searched(AdvancedSearchStateClass(enabled_route = true, selected_routes = liquid)))
        assertEquals("Routes can only narrow down another filter", ShadowToast.getTextOfLatestToast())
    }
}
