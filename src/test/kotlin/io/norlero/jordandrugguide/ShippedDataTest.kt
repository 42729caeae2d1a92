package io.norlero.jordandrugguide

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.o_lists

/**
 * The shipped realms (assets j4.j, data3.j) under the queries the search, details and category jobs issue.
 * odb, searcher, o_node and MainActivity don't compile yet (odb needs Utils.kt, which with odet and MainActivity
 * waits for missing app classes), so the copy, odb's two configurations and the queries they issue are repeated here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // MyApplication doesn't compile yet either
class ShippedDataTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private lateinit var realm: Realm
    private lateinit var dataRealm: Realm

    private fun config(name: String) = RealmConfiguration.Builder(
        if (name == "data3.j") setOf(Obj_Data::class) else setOf(
            EyeObj::class, SciFinClass::class, Condition_to_finids_clazz::class, Tag_to_finids_clazz::class,
            Sci_IdentifierClass::class, Obj_dailymed::class, Dbankclazz2::class, wiki_obj2::class, NodeX2::class
        )
    ).name(name).build()

    @Before
    fun copyAndOpen() {
        for (name in listOf("j4.j", "data3.j")) {
            ctx.assets.open(name).use { input -> ctx.openFileOutput(name, Context.MODE_PRIVATE).use { input.copyTo(it) } }
        }
        realm = Realm.open(config("j4.j"))
        dataRealm = Realm.open(config("data3.j"))
    }

    @After
    fun close() {
        realm.close()
        dataRealm.close()
    }

    private fun drug(id: Int) = realm.query<EyeObj>("id == " + id).first().find()

    // odb.get_data_byid's query and decoding
    private fun data(id: String) = dataRealm.query(Obj_Data::class, "id == $0", id).first().find()?.data?.let { String(it) }

    // searcher.tagCond_list_to_sciIdentifiers: fin ids -> SciFinClass.sci_wiki -> Sci_IdentifierClass.eyeIds -> drugs
    private fun tradeNamesOfFins(finids: List<Int>) = finids
        .map { realm.query<SciFinClass>("id == " + it).first().find()!!.sci_wiki.lowercase().trim() }
        .flatMap { realm.query<Sci_IdentifierClass>("sci == $0", it).first().find()!!.eyeIds }
        .map { drug(it)!!.tr }.toSet()

    @Test
    fun tradeNameSearchAndTheFirstDrugs() {
        // TR_searcher.en1: case-insensitive substring of the trade name
        assertEquals(
            listOf("Paramol 500mg Tablets", "Paramol Extra Tablets", "Paramol 120mg/5ml Syrup"),
            realm.query<EyeObj>("tr CONTAINS[c] $0", "paramol").find().map { it.toEyeObjNonRealm().tr }
        )
        // MainActivity.copydbs_and_populate500
        assertEquals(19, realm.query<EyeObj>().limit(500).find().map { it.toDrugItem() }.size)
    }

    @Test
    fun scientificNameSearchReachesTheDrugsOfEveryNameOfTheIngredient() = runBlocking {
        // Sci_searcher: case-sensitive substring of the lowercased name, cached by the app's loader
        val found = realm.query<Sci_IdentifierClass>("sci CONTAINS $0", "amoxi").find()
        loadSciIdentifierClasses(found)
        assertEquals(listOf(1006, 1007, 1008), o_lists.sciIdentifierclasses["amoxicillin"]!!.eyeIds.toList())
        // SubArea_funcs.sci_from_filter: both names of paracetamol share one unisci
        val paracetamol = realm.query<Sci_IdentifierClass>("unisci=$0", "paracetamol").find()
        assertEquals(setOf("paracetamol", "acetaminophen"), paracetamol.map { it.sci }.toSet())
        assertEquals(setOf(1001, 1002, 1003), paracetamol.flatMap { it.eyeIds }.toSet())
    }

    @Test
    fun tagAndConditionSearchJoinTheirIngredientsToDrugs() {
        // tag_use_search lists the titles, searchByTags follows them to drugs
        val tags = realm.query(Tag_to_finids_clazz::class, "title CONTAINS $0", "statin").find()
        assertEquals(listOf("statin"), tags.map { it.title })
        val statin = realm.query<Tag_to_finids_clazz>("title == $0", "statin").first().find()!!
        assertEquals(setOf("Atorva 20mg Tablets"), tradeNamesOfFins(statin.finids))
        val hypertension = realm.query<Condition_to_finids_clazz>("title == $0", "hypertension").first().find()!!
        assertEquals(
            setOf("Amlo 5mg Tablets", "Losar Plus 50/12.5mg Tablets", "Losar 50mg Tablets"),
            tradeNamesOfFins(hypertension.finids)
        )
    }

    @Test
    fun categoryNodesByIdAndBySearch() {
        // odb.get_node_byid, then o_node.onclick posts the node's drugs
        val penicillins = realm.query(NodeX2::class, "id == $0", 1544).first().find()!!
        assertEquals(listOf("Amoclav 625mg Tablets", "Amoclav 1g Tablets", "Amoxa 500mg Capsules"), penicillins.eyesfin.map { drug(it)!!.tr })
        // o_node.onSearch
        assertEquals(listOf(24), realm.query<NodeX2>("text CONTAINS[c] $0", "STATIN").find().map { it.id })
    }

    @Test
    fun everyDocumentADrugsDetailsFollowIsThere() {
        assertTrue(data("5001")!!.contains("acetaminophen"))
        for (eye in realm.query<EyeObj>().find().map { it.toEyeObjNonRealm() }) {
            // odet.set_detDataObjs: domain letter -> Obj_Data id
            Gson().fromJson(eye.domain_to_fn ?: "{}", Map::class.java).values.forEach { assertNotNull(data(it as String)) }
            // odet.on_new_drug / loadCurrentDmed: "sci::idd" and the exact DailyMed label
            (eye.dailys_by_sci.map { it.split("::")[1] } + listOfNotNull(eye.daily_exact)).forEach { idd ->
                val dmed = realm.query<Obj_dailymed>("idd = $0", idd).first().find()!!
                assertNotNull(data(dmed.indics.split(",").first()))
            }
            for (sci in eye.scis_fin) {
                val fin = realm.query<SciFinClass>("id == " + (realm.query<Sci_IdentifierClass>("sci == $0", sci).first().find()?.finId ?: continue)).first().find()!!
                assertTrue(eye.id in fin.eyeids)
                // odet.on_scifin_change and find_wiki_desc: "Section::id"; DbankClick: summary id
                val wiki = realm.query<wiki_obj2>("url = $0", fin.info_wikiurl).first().find()!!
                wiki.listofdata.forEach { assertNotNull(data(it.split("::")[1].toInt().toString())) }
                assertNotNull(data(realm.query<Dbankclazz2>("dbankid = $0", fin.dbank_id).first().find()!!.summary!!))
            }
        }
    }

    @Test
    fun aMissingIdOrFileFindsNothing() {
        assertNull(data("404"))
        assertNull(realm.query(NodeX2::class, "id == $0", 404).first().find())
        assertNull(drug(404))
        // MainActivity.check_db_integrity copies the assets again when opening throws
        ctx.deleteFile("data3.j")
        assertThrows(Exception::class.java) { Realm.open(config("data3.j")) }
    }
}
