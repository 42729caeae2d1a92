/*
 * Checks the rules behind the details screen against the shipped databases, which are copied and
 * opened fresh before each test. get_data builds the documents for each domain, str_to_preg_obj
 * and updatePregData parse and rank pregnancy categories into odet.pregData, and the ingredient
 * and combination clicks fill the home list in DrugGuideAppState. Those clicks run on
 * Dispatchers.IO while listedAfter idles the Robolectric main looper. That way, work they post to
 * the main thread runs, and the list is read only once it has been filled.
 */
package io.norlero.jordandrugguide

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.det.DetDataClz
import io.norlero.jordandrugguide.det.Preg_obj
import io.norlero.jordandrugguide.det.Preg_type
import io.norlero.jordandrugguide.det.Sci_fin_state
import io.norlero.jordandrugguide.det.get_data
import io.norlero.jordandrugguide.det.odet
import io.norlero.jordandrugguide.det.str_to_preg_obj
import io.norlero.jordandrugguide.det.updateCombinationsFromSciFin
import io.norlero.jordandrugguide.det.updatePregData
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BottomAreaStateClass
import unnamed.DrugGuideAppState

/** The rules the drug details rest on, over the shipped data opened through odb. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailsRulesTest {
    @Before
    fun openTheShippedData() {
        val ctx: Context = ApplicationProvider.getApplicationContext()
        // Each shipped database asset is copied over the app's private file of the same name
        // before odb.opendbs opens the databases; mode 0 is MODE_PRIVATE, which replaces an
        // earlier copy.
        for (name in listOf(dbfname, data_dbfname)) ctx.assets.open(name).use { input -> ctx.openFileOutput(name, 0).use { input.copyTo(it) } }
        odb.opendbs()
    }

    /**
     * get_data suspends, so each lookup blocks the test thread until it returns.
     */
    private fun data(domain: String?, id: String?): DetDataClz? = runBlocking { get_data(domain, id) }

    @Test
    fun aLocalDocumentIsShapedByItsDomain() {
        // A: the sections termText0..9 by their Arabic titles, each a page of its own; the uses as the preview
        val a = data("A", "8001")!!
        // The keys are the Arabic section titles in document order, and each value is a whole HTML
        // page with the right-to-left header checked next.
        assertEquals(listOf("الاستخدامات", "الاعراض الجانبية", "الجرعات"), a.tag_to_html_map!!.keys.toList())
        assertTrue(a.tag_to_html_map!!.values.all { it.startsWith("<html><head><meta charset=\"utf-8\"></head><body dir=\"rtl\">") })
        assertEquals("يستخدم لتسكين الآلام الخفيفة إلى المتوسطة مثل الصداع وألم الأسنان وآلام العضلات، ولخفض الحرارة.", a.preview)
        // S and E: the first h2 / h3 headings by index, the headings given those ids in the page
        val s = data("S", "8003")!!
        assertEquals(mapOf("0" to "دواعي الاستعمال", "1" to "الجرعة", "2" to "موانع الاستعمال"), s.id_to_title_map)
        assertTrue(s.html.contains("<h2 id=\"1\">الجرعة</h2>"))
        assertEquals(mapOf("0" to "الاستخدامات", "1" to "الجرعة"), data("E", "8005")!!.id_to_title_map)
        // P and D: the text as the preview
        assertEquals("Glucomet 500mg tablets contain metformin hydrochloride 500 mg for type 2 diabetes.", data("D", "8006")!!.preview)
        // Domain P gets no title map, unlike S and E.
        assertNull(data("P", "8004")!!.id_to_title_map)
        // no document for another domain, a missing id or a missing record
        assertNull(data("X", "8004"))
        assertNull(data("P", null))
        assertNull(data("P", "404"))
        // a drug's documents, ordered by domain
        runBlocking { odet.set_detDataObjs(searcher.get_eyeobj_by_id(1006)!!) }
        assertEquals(listOf("P", "S"), odet.curr_detDataObjs.value!!.map { it.domain })
    }

    @Test
    fun pregnancyCategoriesAreParsedAndRanked() {
        // A US category keeps a description in parentheses, an Australian one has an empty
        // description, and a string with no recognised category gives null.
        assertEquals(Preg_obj(Preg_type.US, "C", "(Risk cannot be ruled out)"), str_to_preg_obj("US pregnancy category C"))
        assertEquals(Preg_obj(Preg_type.US, "X", "(Contraindicated)"), str_to_preg_obj("US pregnancy category X"))
        assertEquals(Preg_obj(Preg_type.AUSTRALIA, "B3", ""), str_to_preg_obj("Australian pregnancy category B3"))
        assertNull(str_to_preg_obj("Not for use in pregnancy"))

        fun fin(name: String, categories: String?) = SciFinClass().apply { sci_wiki = name; info_pregCategs = categories }
        // Parts are separated by ",,", and the result keeps no entry for the "unknown" part or for
        // Caffeine. Atorvastatin ranks first because its X is riskier than Ibuprofen's C. Within
        // Ibuprofen, the US C moves ahead of the Australian C that was listed first.
        updatePregData(listOf(
            fin("Ibuprofen", "Australian pregnancy category C,,US pregnancy category C"),
            fin("Caffeine", null),
            fin("Atorvastatin", "US pregnancy category X,,unknown"),
        ))
        // the US category first in each; the ingredient with the riskiest category first; none for no categories
        assertEquals(listOf(
            "Atorvastatin" to listOf(Preg_obj(Preg_type.US, "X", "(Contraindicated)")),
            "Ibuprofen" to listOf(Preg_obj(Preg_type.US, "C", "(Risk cannot be ruled out)"), Preg_obj(Preg_type.AUSTRALIA, "C", "")),
        ), odet.pregData.value)
    }

    /** Runs a details action off the main thread, as the screen does, running the main looper meanwhile. */
    private fun listedAfter(action: suspend (DestinationsNavigator) -> Unit): Set<String> {
        // A fresh bottom state empties the list, so the wait below ends only once the action has
        // filled it.
        DrugGuideAppState.curr_bottom_state.value = BottomAreaStateClass()
        // The proxy answers every navigator call with null, so any navigation the action asks for
        // has no effect.
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DestinationsNavigator::class.java)) { _, _, _ -> null } as DestinationsNavigator
        // Dispatchers.IO keeps the action off the main thread, as on the details screen.
        val job = CoroutineScope(Dispatchers.IO).launch { action(navigator) }
        val end = System.currentTimeMillis() + 10_000
        // The loop runs until the job has finished and the list is non-empty, or until the 10 000
        // ms deadline passes. Idling the paused main looper on each round runs whatever the action
        // posted to it.
        while ((!job.isCompleted || DrugGuideAppState.curr_bottom_state.value!!.curr_drugItems.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // A further pause lets updates still in flight land before the list is read.
        Thread.sleep(300)
        // The trade names are returned as a set, so their order and any duplicates do not affect
        // the comparison.
        return DrugGuideAppState.curr_bottom_state.value!!.curr_drugItems.map { it.tr }.toSet()
    }

    @Test
    fun sameIngredientsAndCombinationsFindTheDrugsWithAllTheirIngredients() = runBlocking {
        // amoxicillin alone (Amoxa) lacks clavulanic acid
        val amoclav = odet.get_scifinMap_of_eyeObj(searcher.get_eyeobj_by_id(1006)!!)
        // Drug 1006 maps to exactly these two ingredients, in this order.
        assertEquals(listOf("amoxicillin", "clavulanic acid"), amoclav.keys.toList())
        // Sets the ingredient state that the same-ingredients click is checked against.
        odet.curr_scifin_state.value = Sci_fin_state(amoclav)
        assertEquals(setOf("Amoclav 625mg Tablets", "Amoclav 1g Tablets"), listedAfter { odet.onsameingredientsClick(it) })

        // an ingredient's combinations, then the drugs of one (Losar alone lacks hydrochlorothiazide)
        updateCombinationsFromSciFin(searcher.get_scifin_by_id(109)!!)
        // The result is a list of ingredient-name lists, and ingredient 109 has a single
        // combination.
        assertEquals(listOf(listOf("losartan", "hydrochlorothiazide")), odet.curr_combinations.value)
        assertEquals(setOf("Losar Plus 50/12.5mg Tablets"), listedAfter { odet.on_combination_click(odet.curr_combinations.value!![0], it) })
        // an ingredient without combinations clears those of the one before
        updateCombinationsFromSciFin(searcher.get_scifin_by_id(102)!!)
        // After an ingredient with no combinations the value is null, not an empty list.
        assertNull(odet.curr_combinations.value)
    }
}
