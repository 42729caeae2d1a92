/*
 * Keeps the state of the drug-details screen in one singleton and fills it from Realm queries when
 * the shown drug or the selected ingredient record changes. on_new_drug reads the current drug
 * from DrugGuideAppState, builds the ingredient-to-record map and publishes it with a selected
 * record, then launches further work on that drug in separate coroutines. on_scifin_change
 * resolves the wiki page, dbank row and descriptions for one ingredient record. The screen
 * observes the MutableStateFlow fields, and reset_states returns every flow except show_det_header
 * to its start value. The click handlers intersect ingredient drug-id sets to find related drugs,
 * post them through searcher and navigate, and typos holds shared text styles.
 */
package io.norlero.jordandrugguide.det

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.norlero.jordandrugguide.Company
import io.norlero.jordandrugguide.Dbankclazz2
import io.norlero.jordandrugguide.DrugItem
import io.norlero.jordandrugguide.EyeObj
import io.norlero.jordandrugguide.openDrugDetails
import io.norlero.jordandrugguide.toggleBookmark
import io.norlero.jordandrugguide.EyeObj_notRealm
import io.norlero.jordandrugguide.Obj_dailymed
import io.norlero.jordandrugguide.SciFinClass
import io.norlero.jordandrugguide.cor
import io.norlero.jordandrugguide.destinations.AppDestination
import io.norlero.jordandrugguide.destinations.RequestPermissionsPopupDestination
import io.norlero.jordandrugguide.getPlainText
import io.norlero.jordandrugguide.main_job
import io.norlero.jordandrugguide.navigate
import io.norlero.jordandrugguide.odb
import io.norlero.jordandrugguide.report
import io.norlero.jordandrugguide.searcher
import io.norlero.jordandrugguide.settingsall.log_main
import io.norlero.jordandrugguide.ui.theme.th
import io.norlero.jordandrugguide.wiki_obj2
import io.realm.kotlin.ext.query

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

import org.jsoup.Jsoup

import unnamed.DrugGuideAppState

/**
 * As an object, all of this state is process-wide, so only one drug's details can be held at a
 * time.
 */
object odet {


   /**
    * lateinit: reading this before something assigns it throws
    * UninitializedPropertyAccessException.
    */
   lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>
    var pdf_redirect_url: String? = null
    /**
     * Starts false, so onPdfClick sends the user to the permission popup until something sets this
     * to true.
     */
    var writePermissionGranted: Boolean = false


    /**
     * Each flow below starts empty (null, 0 or false) and is emptied again by reset_states, apart
     * from show_det_header.
     */
    val curr_nodes_map = MutableStateFlow<Map<String, Int>?>(null)
    val selected_sci_idx = MutableStateFlow(0)
    val curr_dbank = MutableStateFlow<Dbankclazz2?>(null)
    val curr_wiki = MutableStateFlow<wiki_obj2?>(null)
    val curr_scifin_state = MutableStateFlow<Sci_fin_state?>(null)
    val curr_combinations = MutableStateFlow<List<List<String>>?>(null)
    val pregData = MutableStateFlow<List<Pair<String, List<Preg_obj>>>?>(null)
    val curr_dmed_exact = MutableStateFlow<Obj_dailymed?>(null)
    /**
     * Stays null when the drug has a single company, because loadEyeCompanies only publishes lists
     * of two or more.
     */
    val curr_companies = MutableStateFlow<List<Company>?>(null)
    val pdf_file_size_kb = MutableStateFlow<Int?>(null)
    /**
     * True only while onsameingredientsClick is intersecting drug ids and loading the matching
     * drugs.
     */
    val isloading_samedrugs = MutableStateFlow(false)
    val wiki_desc = MutableStateFlow<String?>(null)
    val dmed_desc = MutableStateFlow<String?>(null)
    val curr_detDataObjs = MutableStateFlow<List<DetDataClz>?>(null)
    /**
     * Not touched by reset_states, so its value carries over from one drug to the next.
     */
    val show_det_header = MutableStateFlow(true)


    /**
     * The order of the assignments does not matter, because each one writes a different field.
     */
    fun reset_states() {
        pregData.value=null
        curr_dmed_exact.value = null
        curr_scifin_state.value = null
        selected_sci_idx.value = 0
        curr_wiki.value = null
        curr_dbank.value = null
        curr_nodes_map.value = null
        curr_combinations.value = null
        curr_companies.value = null
        pdf_file_size_kb.value = null
        pdf_redirect_url = null
        isloading_samedrugs.value = false
        wiki_desc.value = null
        dmed_desc.value = null
        curr_detDataObjs.value = null
    }

    /**
     * Each lookup sets its flows to null when the key is missing, nothing matches or the query
     * throws, so a wiki page or dbank row from the previously selected ingredient is never left
     * showing.
     */
    suspend fun on_scifin_change(scifin: SciFinClass) {

        if (scifin.info_wikiurl == null) {
            curr_wiki.value = null
            wiki_desc.value = null
        } else {
            try {
                // first().find() gives null when no row has this url, and that null clears
                // wiki_desc below.
                val wiki = odb.realm_curr
                    .query<wiki_obj2>("url = $0", scifin.info_wikiurl).first()
                    .find()
                curr_wiki.value = wiki

                if (wiki == null) {
                    wiki_desc.value = null

                } else {
                    wiki_desc.value = find_wiki_desc(wiki)
                }

            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                curr_wiki.value = null
                wiki_desc.value = null
            }
        }


        if (scifin.dbank_id == null) {
            curr_dbank.value = null
        } else {
            try {
                val dbank = odb.realm_curr
                    .query<Dbankclazz2>("dbankid = $0", scifin.dbank_id).first().find()
                curr_dbank.value = dbank

            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                curr_dbank.value = null
            }
        }
        // The daily-med description and the combinations are handed off without being awaited, so
        // this function can return before they are set.
        cor {  updateDmedDesc(scifin)}

        CoroutineScope(main_job).launch {
           updateCombinationsFromSciFin(scifin)
        }
    }


    suspend fun on_new_drug() {
        // Returns at once when no drug is current, and publishes nothing.
        val now = DrugGuideAppState.curr_eyeobj.value ?: return
        log_main("det ${now.id}")

        CoroutineScope(main_job).launch {
            loadCurrentDmed(now)
            saveDetDataObjs(now)
        }
        CoroutineScope(main_job).launch {
         saveHistoryItem(now)
        }
        cor {

            loadEyeCompanies(now)
        }

        // Built synchronously, so curr_scifin_state at the end already holds the daily-med records
        // that the loop attaches.
        val sfmap = get_scifinMap_of_eyeObj(now)
        if (now.dailys_by_sci.isNotEmpty()) {
            now.dailys_by_sci.forEach {
                try {
                    // Each entry has the form "sci::dmedid", for example "x::123" gives sci "x"
                    // and dmedid "123". An entry with no "::" throws IndexOutOfBoundsException
                    // during destructuring, and the catch below records it and skips that entry.
                    val (sci, dmedid) = it.split("::")
                    val sci_fin = searcher.sci_to_sci_identifier(sci)?.finId
                    if (sci_fin != null) {
                        val scif = sfmap.values.find { it?.id == sci_fin }
                        // This mutates the record inside sfmap in place, so the map published
                        // below carries the attached dmed.
                        scif?.dmed = get_dmed_by_id(dmedid)
                    }

                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                }
            }
        }

        // The map keeps the insertion order of scis_fin, so the preselected record is the first
        // ingredient that resolved to a non-null record. It is null when none did.
        curr_scifin_state.value = Sci_fin_state(
            sfmap.toMap(),
            sfmap.values.filterNotNull().firstOrNull()
        )

        // Both launches get only the non-null records and start after the state is published.
        CoroutineScope(main_job).launch {
            notifyFirstScifin(sfmap.values.filterNotNull())
        }
        CoroutineScope(main_job).launch {
            updatePregData(sfmap.values.filterNotNull())
        }

    }

    /**
     * A drug is stored in one row per company (same id, own rid). Only with more than one company
     * is the list published, so the "show all companies" link stays hidden for a single one.
     */
    suspend fun loadEyeCompanies(eyeObj: EyeObj_notRealm) {
        try {
            val companies = odb.realm_curr.query<EyeObj>("id == $0", eyeObj.id).find()
                .map { Company(it.co, it.country, emptyList()) }.distinct()
            // With zero or one company, curr_companies is left as it was, not cleared.
            // reset_states is what clears it.
            if (companies.size > 1) curr_companies.value = companies
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * domain_to_fn is a JSON object of domain to data id. Null, invalid-to-null or empty JSON
     * returns early and leaves curr_detDataObjs as it was. Entries whose get_data throws or
     * returns null are dropped.
     */
    suspend fun set_detDataObjs(eyeObj: EyeObj_notRealm) {
        val dom_to_loc= eyeObj.domain_to_fn?:return
        val map_now: Map<String, String> = Gson().fromJson(
            dom_to_loc,
            object : TypeToken<Map<String, String>?>() {}.type
        )?:return
        if (map_now.isEmpty()) return

        // For example, {"a":"1","b":"2"} where get_data("b","2") throws gives a list that holds
        // only the entry for a.
        curr_detDataObjs.value = map_now.mapNotNull {
                val domain = it.key
                val data_id = it.value
                try {

                    get_data(domain, data_id)

                } catch (e: Exception) {
                    null
                }


        } .sortedWith(DetDataDomainComparator<DetDataClz>())
    }

    /**
     * Returns the cleaned first paragraph of the highest-priority section that the page has, or
     * null on any miss or error.
     */
    suspend fun find_wiki_desc(wikiObj: wiki_obj2): String? {
        val search_sects = listOf(
            "Medical uses",
            "Medical use",
            "Indications",
            "Clinical use",
            "Clinical significance",
            "Clinical uses",
            "Uses",
            "Mechanisms of action",
            "Functions",
            "Biological function",
            "Biological role",
            "Usage"
        )
        return try {
            val found_sects = wikiObj.sects.intersect(search_sects.toSet())
            if (found_sects.isEmpty()) return null

            // Priority follows this list, not the page. A page with both "Uses" and "Indications"
            // yields "Indications" because it comes earlier.
            val sect_name = search_sects.first { it in found_sects }
            val found_data =
                wikiObj.listofdata.first { it.startsWith(sect_name) }
            // The part after "::" must be an integer, for example "Indications::42" gives 42.
            // Otherwise this throws and the catch returns null. The toInt/toString round trip
            // turns "042" into "42".
            val number_now = found_data.split("::")[1].toInt()
            val data_of_main = odb.get_data_byid(number_now.toString())
                ?: return null
            val doc = Jsoup.parse(data_of_main)

            val firstP = doc.selectFirst("p")
                ?: return null
                // Drops sup elements and replaces each a element with its children, so link text
                // stays in the paragraph.
                firstP.select("sup").remove()
                firstP.select("a").unwrap()

                val cleanText = firstP.getPlainText()
                .replace(Regex("\\s+"), " ")
                 .replace("\r", "\n")
                 .split("\n")
                 .filter { it.isNotBlank() }
                 .joinToString("\n")
                 .trim()
                 .trimIndent()

            // Text under 20 characters counts as no description. Longer text is cut to 500
            // characters and "..." is always appended, so 700 characters give 503 and 100
            // characters give 103.
            if (cleanText.length<20) return null

            return cleanText.take(500) + "..."
        } catch (e: Exception) {
          // Errors are swallowed here and not sent to Crashlytics, unlike the lookups in
          // on_scifin_change.
          return null
        }

    }

    suspend fun find_dmed_desc(obj: Obj_dailymed): String? {

        return try {

            // Only the first id of the comma-separated indics is used, for example "12,15" reads
            // data "12".
            val idd_first = obj.indics.split(",").first()
            val text = odb.get_data_byid(idd_first)
                ?: return null
            val doc = Jsoup.parse(text)
            // Takes the first element with the class "First", not the first p, then cleans and
            // limits it the same way as find_wiki_desc.
            val firstP = doc.selectFirst(".First")
                ?: return null
            firstP.select("sup").remove()
            firstP.select("a").unwrap()
            val cleanText = firstP.getPlainText()
                .replace(Regex("\\s+"), " ")
                .replace("\r", "\n")
                .split("\n")
                .filter { it.isNotBlank() }
                .joinToString("\n")
                .trim()
                .trimIndent()
            if (cleanText.length<20) return null

            return cleanText.take(500) + "..."
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Keys are the sci values of the resolved identifiers, not the raw scis_fin strings. Strings
     * that searcher cannot resolve are dropped.
     */
    suspend fun get_scifinMap_of_eyeObj(eyeObj: EyeObj_notRealm): Map<String, SciFinClass?> {
        val remap = mutableMapOf<String, SciFinClass?>()
        val scis = eyeObj.scis_fin.mapNotNull { searcher.sci_to_sci_identifier(it) }
        // If no resolved ingredient has a finId, the map is empty, not a map of null values.
        if (scis.none { it.finId != null }) return remap.toMap()

        scis.forEach {
            try {
                // An ingredient without a finId keeps its key with a null value, and
                // return@forEach moves on to the next one. For example, A with finId 5 and B
                // without gives {A: record 5, B: null}.
                val id=it.finId?:
                    run {
                        remap[it.sci]=null
                        return@forEach
                    }

                val scifin = searcher.get_scifin_by_id(id)
                remap[it.sci] = scifin

            } catch (e: Exception) {
                // A failed lookup leaves that key out of the map entirely.
                Firebase.crashlytics.recordException(e)
            }
        }
        return remap.toMap()
    }

    suspend fun get_dmed_by_id(daily: String): Obj_dailymed? {
        return try {
            // Null both when no row matches and when the query throws. Errors go to report rather
            // than Crashlytics.
            return odb.realm_curr.query<Obj_dailymed>("idd = $0", daily).first()
                .find()
        } catch (e: Exception) {

            "get_dmed_by_id error = $e".report()
            return null
        }

    }

    // Opens a drug from the bookmarks screen: loads it, then navigates to its details.
    suspend fun onItemClick(clicked_item: DrugItem, navigator: DestinationsNavigator) = openDrugDetails(clicked_item, navigator)

    /**
     * Returns immediately; the toggle runs in a new scope built from the given context.
     */
    fun onBookmarkClick(item: DrugItem, coroutineScope: CoroutineContext) { CoroutineScope(coroutineScope).launch { toggleBookmark(item) } }

    /**
     * Lists drugs that contain every current ingredient and no ingredient outside the current
     * records' scis_all, posts them to searcher, then navigates.
     */
    suspend fun onsameingredientsClick(navigator: DestinationsNavigator) {
        try {
            // Cleared first so that the early returns below leave the loading flag off.
            isloading_samedrugs.value = false
            val currset_sci_set =
                curr_scifin_state.value?.map_sci_toscifin?.values?.filterNotNull() ?: return
            val sci_identities = currset_sci_set.mapNotNull {
                searcher.sci_to_sci_identifier(it.sci_wiki.lowercase())
            }


            if (sci_identities.isEmpty()) return
            isloading_samedrugs.value = true
            // For example, eyeIds {1,2,3} and {2,3,4} narrow to {2,3}. Starting from the first set
            // makes the first intersection a no-op.
            var curr_eye_ids = sci_identities.first().eyeIds.toSet()
            sci_identities.forEach {
                curr_eye_ids = curr_eye_ids.intersect(it.eyeIds)
            }
            val curr_scis = currset_sci_set.flatMap { it.scis_all }.toSet()
            val eyes_to_search_for = curr_eye_ids.mapNotNull {
                searcher.get_eyeobj_by_id(it)
            }.filter {
                // A drug with an extra ingredient outside curr_scis is dropped even though it
                // shares every current one.
                it.scis_fin.all { sci_now -> sci_now in curr_scis }
            }
            isloading_samedrugs.value = false


            searcher.main_drug_poster(eyes_to_search_for, true)
            // Navigation is switched onto the main dispatcher, after the results have been posted.
            withContext(Dispatchers.Main) {
                navigateToAppFromSameIngredients(navigator)
            }


        } catch (e: Exception) {
            // Clearing the flag here keeps a failure from leaving the screen in its loading state.
            Firebase.crashlytics.recordException(e)
            isloading_samedrugs.value = false
        }

    }

    /**
     * Posts every drug that contains this single ingredient, with no intersection. It returns
     * without touching issearching when the ingredient does not resolve.
     */
    suspend fun on_same_scifin_click(scifin: SciFinClass, ctx: Context) {
        try {

            val scii = searcher.sci_to_sci_identifier(scifin.sci_wiki.lowercase()) ?: return
            DrugGuideAppState.issearching.value = true
            val eye_ids = scii.eyeIds
            // Navigation happens before the drugs load, so the destination first shows the
            // searching state that is set above.
            navigate(AppDestination, ctx)
            val eyes = eye_ids.mapNotNull {
                searcher.get_eyeobj_by_id(it)
            }
            searcher.main_drug_poster(eyes, true)
            DrugGuideAppState.issearching.value = false


        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            DrugGuideAppState.issearching.value = false
        }

    }

    /**
     * Keeps drugs that contain every ingredient in the combination and have exactly comb_sci.size
     * final ingredients. For [A,B], a drug with [A,B,C] is dropped.
     */
    suspend fun on_combination_click(comb_sci: List<String>, navigator: DestinationsNavigator) {
        try {
            val currset_sci_set = comb_sci.mapNotNull { searcher.sci_to_sci_identifier(it) }
            if (currset_sci_set.isEmpty()) return
            val set_eye_ids = currset_sci_set.map { it.eyeIds }
            var curr_eye_ids = currset_sci_set.first().eyeIds.toSet()
            set_eye_ids.forEach {
                curr_eye_ids = curr_eye_ids.intersect(it.toSet())
            }

            val eyes_to_search_for = curr_eye_ids.mapNotNull {
                searcher.get_eyeobj_by_id(it)
            }.filter {
                // Counting scis_fin excludes drugs with extra ingredients, since all of the
                // combination's ingredients are already guaranteed by the intersection.
                it.scis_fin.size == comb_sci.size
            }
            // Unlike onsameingredientsClick, this navigates first and posts the drugs afterwards.
            withContext(Dispatchers.Main) {
                navigateToAppDestination(navigator)
            }
            searcher.main_drug_poster(eyes_to_search_for, true)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            DrugGuideAppState.issearching.value = false
        }

    }

    /**
     * Opens the drug's PDF in whatever external app handles an ACTION_VIEW intent for its URL.
     */
    fun onPdfClick(ctx: Context, navigator: DestinationsNavigator, eyeObj: EyeObj_notRealm) {
        // Without the storage permission, the popup that asks for it opens instead.
        if (!writePermissionGranted) return navigator.navigate(RequestPermissionsPopupDestination)
        val real_pdf = eyeObj.pdf
        // eyeObj.pdf is appended without encoding, so it must already be valid as a URL path
        // segment.
        val url = "https://archive.org/download/Jor_PDFs_zip2/jpdfs2.zip" + "/" + "jpdfs%2F" + real_pdf
        // startActivity throws ActivityNotFoundException when no app handles the URL. NO_HISTORY
        // keeps the viewer activity out of the back stack.
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY))

    }



    /**
     * TextDirection.Content takes the direction from the text itself, so one style serves both
     * left-to-right and right-to-left strings. The _rtl variants differ only by Justify or Right
     * alignment.
     */
    object typos {
        val sci_sep = SpanStyle(
                th.color_graydark,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp
        )

        val typo_body1_14semibold = TextStyle(
                th.color_graydark,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textDirection = TextDirection.Content
        )
        val typo_body1_14semibold_rtl = TextStyle(
                th.color_graydark,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Justify,
                textDirection = TextDirection.Content

        )
        /**
         * Right-aligned rather than justified, unlike the other _rtl styles.
         */
        val typo_reg_14_rtl = TextStyle(
                th.color_graydark,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Right,
                textDirection = TextDirection.Content

        )
        val typo_body1_16semibold = TextStyle(
                th.color_graydark,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textDirection = TextDirection.Content
        )

        val typo_body1_16semibold_rtl = TextStyle(
                th.color_graydark,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Justify,
                textDirection = TextDirection.Content)
        // No colour: it takes the content colour of the button it labels.
        val typo_body1_16medium_rtl = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Justify,
                textDirection = TextDirection.Content)
        val typo_body1_14regular = TextStyle(
                th.color_graydark,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textDirection = TextDirection.Content
        )
        val typo_showmore = TextStyle(
                th.color_blue50,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Italic
        )
        val typo_header = TextStyle(
                th.color_graydark,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textDirection = TextDirection.Content
        )
        /**
         * Uses the blue theme colour, like typo_showmore, instead of the dark gray used by most
         * styles here.
         */
        val typo_pr = TextStyle(
                th.color_blue50,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,

        )
        /**
         * Uses a fixed black colour rather than a theme colour.
         */
        val typo_tr = TextStyle(
                Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal
        )
        /**
         * Sets no colour, so its colour comes from the surrounding style at the call site.
         */
        val typo_co = TextStyle(
                fontSize = 14.sp,
                fontStyle = FontStyle.Italic
        )

    }

    /**
     * Plain Int constants with no unit attached, so callers must apply the unit themselves.
     */
    const val paddingStart = 16
    const val vertical_padding_sci = 8

}
