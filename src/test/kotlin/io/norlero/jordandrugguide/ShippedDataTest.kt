/*
 * Copies the database files shipped in assets and runs the app's own lookups on them. These cover
 * trade-name search, scientific-name, tag and condition joins, category nodes, and every document
 * id a drug's details screen follows. copyAndOpen copies both files into internal storage and
 * opens them before each test, and every query goes through odb.realm_curr. The last test deletes
 * the data file to show that opening then throws.
 */
package io.norlero.jordandrugguide

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The shipped realms (assets j4.j, data3.j) under the app's own queries: odb, and the searcher's lookups that
 * the search, details and category jobs rest on.
 */
@RunWith(RobolectricTestRunner::class)
class ShippedDataTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter rather than a stored value, so each use reads whatever realm opendbs last set.
     */
    private val realm get() = odb.realm_curr

    @Before
    fun copyAndOpen() {
        // as MainActivity.copydbs_and_populate500 does
        copyFileFromAssetsToInternalStorage(ctx, dbfname)
        copyFileFromAssetsToInternalStorage(ctx, data_dbfname)
        odb.opendbs()
    }

    /**
     * Wraps the suspend lookup so plain test code can call it. It returns null when no document
     * has that id.
     */
    private fun data(id: String) = runBlocking { odb.get_data_byid(id) }

    @Test
    fun tradeNameSearchAndTheFirstDrugs() {
        assertEquals(
            listOf("Paramol 500mg Tablets", "Paramol Extra Tablets", "Paramol 120mg/5ml Syrup"),
            searcher.TR_searcher("paramol").search_en().map { it.tr }
        )
        // MainActivity.copydbs_and_populate500
        assertEquals(19, realm.query<EyeObj>().limit(500).find().map { it.toDrugItem() }.size)
    }

    @Test
    fun scientificNameSearchReachesTheDrugsOfEveryNameOfTheIngredient() = runBlocking<Unit> {
        // Comparing lists rather than sets also checks that the ids come back in stored order.
        assertEquals(listOf(1006, 1007, 1008), searcher.sci_to_sci_identifier("amoxicillin")!!.eyeIds.toList())
        // SubArea_funcs.sci_from_filter: both names of paracetamol share one unisci
        val paracetamol = realm.query<Sci_IdentifierClass>("unisci=$0", "paracetamol").find()
        assertEquals(setOf("paracetamol", "acetaminophen"), paracetamol.map { it.sci }.toSet())
        assertEquals(setOf(1001, 1002, 1003), paracetamol.flatMap { it.eyeIds }.toSet())
    }

    @Test
    fun tagAndConditionSearchJoinTheirIngredientsToDrugs() = runBlocking<Unit> {
        // Each ingredient is mapped to its drug ids and then to trade names. The !! make a missing
        // ingredient or drug fail the test.
        fun trade(ids: List<Sci_IdentifierClass?>) =
            runBlocking { ids.flatMap { it!!.eyeIds }.map { searcher.get_eyeobj_by_id(it)!!.tr }.toSet() }
        assertEquals(setOf("Atorva 20mg Tablets"), trade(searcher.tagCond_list_to_sciIdentifiers(listOf("statin"), istag = true)))
        assertEquals(
            setOf("Amlo 5mg Tablets", "Losar Plus 50/12.5mg Tablets", "Losar 50mg Tablets"),
            trade(searcher.tagCond_list_to_sciIdentifiers(listOf("hypertension"), istag = false))
        )
    }

    @Test
    fun categoryNodesById() = runBlocking<Unit> {
        val penicillins = odb.get_node_byid(1544)!!
        assertEquals(
            listOf("Amoclav 625mg Tablets", "Amoclav 1g Tablets", "Amoxa 500mg Capsules"),
            penicillins.eyesfin.map { searcher.get_eyeobj_by_id(it)!!.tr }
        )
    }

    @Test
    fun everyDocumentADrugsDetailsFollowIsThere() {
        assertTrue(data("5001")!!.contains("acetaminophen"))
        // Walks every drug in the shipped set, so a dangling id on any drug fails the test.
        for (eye in realm.query<EyeObj>().find().map { it.toEyeObjNonRealm() }) {
            // odet.set_detDataObjs: domain letter -> Obj_Data id
            Gson().fromJson(eye.domain_to_fn ?: "{}", Map::class.java).values.forEach { assertNotNull(data(it as String)) }
            // odet.on_new_drug / loadCurrentDmed: "sci::idd" and the exact DailyMed label
            (eye.dailys_by_sci.map { it.split("::")[1] } + listOfNotNull(eye.daily_exact)).forEach { idd ->
                val dmed = realm.query<Obj_dailymed>("idd = $0", idd).first().find()!!
                // Only the first of the label's comma-separated indication ids is looked up.
                assertNotNull(data(dmed.indics.split(",").first()))
            }
            for (sci in eye.scis_fin) {
                // An ingredient name with no identifier row is skipped by continue. One that has a
                // row must reach a fin record that lists this drug back.
                val fin = realm.query<SciFinClass>("id == " + (realm.query<Sci_IdentifierClass>("sci == $0", sci).first().find()?.finId ?: continue)).first().find()!!
                assertTrue(eye.id in fin.eyeids)
                // odet.on_scifin_change and find_wiki_desc: "Section::id"; DbankClick: summary id
                val wiki = realm.query<wiki_obj2>("url = $0", fin.info_wikiurl).first().find()!!
                // Passing the id through Int drops leading zeros, so "012" is looked up as "12",
                // and an id that isn't a number throws.
                wiki.listofdata.forEach { assertNotNull(data(it.split("::")[1].toInt().toString())) }
                assertNotNull(data(realm.query<Dbankclazz2>("dbankid = $0", fin.dbank_id).first().find()!!.summary!!))
            }
        }
    }

    @Test
    fun aMissingIdOrFileFindsNothing() = runBlocking<Unit> {
        assertNull(data("404"))
        assertNull(odb.get_node_byid(404))
        assertNull(searcher.get_eyeobj_by_id(404))
        // MainActivity.check_db_integrity copies the assets again when opening throws
        ctx.deleteFile(data_dbfname)
        // assertThrows accepts any exception type here.
        assertThrows(Exception::class.java) { odb.opendbs() }
    }
}
