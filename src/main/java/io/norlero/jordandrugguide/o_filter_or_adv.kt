/*
 * Narrows the drug list shown on screen in two ways and posts the result back to the bottom area.
 * The filter popup works on drugs_copy, a snapshot of the listed drugs. on_enable_a_filter fills
 * each rule's option list once, in the background, with every option selected. apply_filter then
 * runs the enabled rules in a fixed order, each shrinking the list left by the rule before.
 * Advanced search instead queries the Realm database and searcher: the first usable rule seeds the
 * results, each later one intersects them, and both paths finish by navigating up.
 */
package io.norlero.jordandrugguide

import android.content.Context
import android.widget.Toast
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.realm.kotlin.ext.query
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdvancedSearchStateClass
import unnamed.DrugGuideAppState
import unnamed.FilterStateClass
import unnamed.o_lists

object o_filter_or_adv {

    /**
     * Advanced search route choices are indices into this fixed list of 15 names, so the order of
     * entries must stay stable. The entry "not yet specified" also matches drugs whose route is
     * blank.
     */
    val allroutes= listOf<String>("oral.solid","injection","topical","not yet specified","oral.liquid","vaginal","eye","rectal","spray","eff","nasal","soap","mouth","ear","inhalational")

    /**
     * Returns without change when no bottom state exists. Otherwise it reloads only when the
     * screen shows a drug that the snapshot lacks, so reopening the popup on the same list keeps
     * the earlier choices.
     */
    suspend fun on_show_filter_popup(){

        if(DrugGuideAppState.curr_bottom_state.value==null) return

        // Ids are compared because drugs_copy holds separate objects. If any drug on screen is
        // missing from drugs_copy, drugs_copy is reloaded from the screen and the filter state reset.
        if(DrugGuideAppState.curr_bottom_state.value!!.curr_drugItems.any{ it.id !in drugs_copy.map{drugs_copy2 -> drugs_copy2.id}}){ //if there is a drug not in the newly searched list
            filterPopupDrugs()
        }
    }

    /**
     * Snapshot that the filter popup works from. apply_filter always starts from it, so repeated
     * filter runs never compound, and set_scis and the route loader build their option lists from
     * it.
     */
    var drugs_copy= emptyList<EyeObj_notRealm>()
    suspend fun on_show_adv_search_popup(){

    }
    /**
     * Option lists stay null until first loaded. Each selected_* set stores indices into the
     * matching all_* list, not names.
     */
    val curr_filterState: MutableStateFlow<FilterStateClass> = MutableStateFlow<FilterStateClass>(FilterStateClass())
    /**
     * Starts with every route index selected, which apply_adv_search treats the same as having no
     * route rule.
     */
    val curr_adv_search_state: MutableStateFlow<AdvancedSearchStateClass> = MutableStateFlow<AdvancedSearchStateClass>(AdvancedSearchStateClass(selected_routes = allroutes.indices.toSet()))

    /**
     * Builds the scientific-name options, ranked by how many snapshot drugs carry each name.
     * Example: scis_fin lists [a, b] and [a] count a twice and b once, giving [a, b]. If both
     * resolve to the same unisci u, the converted list [u, u] becomes [u] after distinct. Names
     * with no identifier stay as they are, and each identifier found is cached under its raw name
     * for the sci rule in apply_filter.
     */
    suspend fun set_scis(){
        try {
            // Loads only once: a filled list is kept even when the snapshot changes, until the
            // filter state is reset.
            if (curr_filterState.value.all_scis != null) return
            val scis = mutableListOf<String>()
            drugs_copy.forEach {
                scis.addAll(it.scis_fin)
            }
            val scis2 = scis.groupingBy { it }.eachCount().toList().sortedByDescending { (_, count) -> count }
                .map { pair -> pair.first }.toList()
            val scis2_converted = scis2.map { sci ->
                val sic = searcher.sci_to_sci_identifier(sci)
                if (sic != null) o_lists.sciIdentifierclasses[sci] = sic
                sic?.unisci ?: sci
            }.toList()

            curr_filterState.update { it.copy(
                all_scis = scis2_converted.distinct(), selected_scis = scis2_converted.distinct().indices.toSet()) }
        }catch(e:Exception){
            // On any failure the exception is only recorded and all_scis stays null, so a later
            // call tries again.
            Firebase.crashlytics.recordException(e)
        }

    }

    /**
     * Each rule runs only when enabled. A list rule also skips when its selection is empty or
     * covers every option, since both mean no narrowing. A rule that throws is recorded and
     * skipped, leaving the list produced by the previous rules.
     */
    suspend fun apply_filter(navigator: DestinationsNavigator){
        var CurrDrugs = drugs_copy
        val curr_FilterState = curr_filterState.value

        if((curr_FilterState.enabled_tr) && curr_FilterState.tr_contains.isNotBlank()){
            try{
                // Every space-separated word must appear in the trade name, ignoring case, in any
                // order. Example: "pan 50" keeps a trade name "Panadol 500", but "pan 40" drops
                // it.
                val splitpattern = curr_FilterState.tr_contains.split(" ").filter { it.isNotBlank() }
                CurrDrugs = CurrDrugs.filter { drugs -> splitpattern.all{pat-> drugs.tr.contains(pat,true)}
                }
            }catch(e:Exception){
                Firebase.crashlytics.recordException(e)
            }
        }

        if((curr_FilterState.enabled_sci)){
            if(curr_FilterState.selected_scis!=null && curr_FilterState.selected_scis.isNotEmpty() && !(curr_FilterState.all_scis!=null && curr_FilterState.selected_scis.size==curr_FilterState.all_scis.size)){
                try{
                    val scis = curr_FilterState.all_scis?.filterIndexed { index, _ -> curr_FilterState.selected_scis.contains(index)} ?: emptyList()

                    // The names are unisci names (set_scis), while o_lists.sciIdentifierclasses is
                    // keyed by sci: every cached identifier of a selected unisci gives its drugs.
                    val idSet = o_lists.sciIdentifierclasses.values.filter{siC->siC.unisci in scis}.map{siC->siC.eyeIds}.flatten().toSet()
                    CurrDrugs = CurrDrugs.filter{eyeObj-> idSet.contains(eyeObj.id)}
                }catch(e:Exception){
                    Firebase.crashlytics.recordException(e)
                }
            }
        }

        if((curr_FilterState.enabled_route)){
            if(curr_FilterState.selected_routes!=null && curr_FilterState.selected_routes.isNotEmpty() && !(curr_FilterState.all_routes!=null  && curr_FilterState.selected_routes.size==curr_FilterState.all_routes.size)){
                try{
                    // Routes here are the names that on_enable_a_filter collected from the
                    // snapshot, matched exactly against each drug's route.
                    val routes = curr_FilterState.all_routes?.filterIndexed { index, _ -> curr_FilterState.selected_routes.contains(index)}?.toSet() ?: setOf()
                    CurrDrugs = CurrDrugs.filter{eyeObj-> routes.isEmpty() || routes.contains(eyeObj.route)}
                }catch(e:Exception){
                    Firebase.crashlytics.recordException(e)
                }
            }
        }
        if((curr_FilterState.enabled_company) && curr_FilterState.company_contains.isNotBlank()){
            try{
                // The company text is matched untrimmed, ignoring case.
                CurrDrugs = CurrDrugs.filter { eyeObj -> eyeObj.co.contains(curr_FilterState.company_contains,true) }
            }catch(e:Exception){
                Firebase.crashlytics.recordException(e)
            }
        }

        if(curr_FilterState.enabled_tags){//keeps only drugs whose scientific names belong to the selected tags
            if(curr_FilterState.selected_tags!=null && curr_FilterState.selected_tags.isNotEmpty() && !(curr_FilterState.all_tags!=null && curr_FilterState.selected_tags.size==curr_FilterState.all_tags.size)){
                try{
                    val tags = curr_FilterState.all_tags?.filterIndexed { index, _ -> curr_FilterState.selected_tags.contains(index)}?.toSet() ?: setOf()
                    // Each tag title leads to its finids, each finid to a scientific name
                    // (lowercased and trimmed), and each name to an identifier whose eyeIds are
                    // the drugs kept. Ids with no scientific name or identifier drop out.
                    val scis = tags.map { searcher.get_tagclass_by_title(it).finids }.flatten().toSet()
                    val scis2 = scis.mapNotNull { searcher.get_scifin_by_id(it)?.sci_wiki?.lowercase()?.trim() }.toSet()
                    val idSet = scis2.mapNotNull { sci-> searcher.sci_to_sci_identifier(sci)}.map { sciIdentifier -> sciIdentifier.eyeIds }.flatten().toSet()
                    CurrDrugs = CurrDrugs.filter { eyeObj -> idSet.contains(eyeObj.id) }
                }catch(e:Exception){
                    Firebase.crashlytics.recordException(e)
                }
            }
        }
        if(curr_FilterState.enabled_uses) {
            if (curr_FilterState.selected_uses != null && curr_FilterState.selected_uses.isNotEmpty() && !(curr_FilterState.all_uses != null && curr_FilterState.selected_uses.size == curr_FilterState.all_uses.size)) {
                try{
                    val Conds = curr_FilterState.all_uses?.filterIndexed { index, _ -> curr_FilterState.selected_uses.contains(index) }?.toSet() ?: setOf()
                    // Follows the same chain as the tags rule, starting from condition classes
                    // looked up by title.
                    val scis = Conds.map{ condTitle -> searcher.get_Condclass_by_title(condTitle) }.map { tagclass -> tagclass.finids }.flatten().toSet()
                    val scis2 = scis.mapNotNull { eyeId -> searcher.get_scifin_by_id(eyeId)?.sci_wiki?.lowercase()?.trim() }.toSet()
                    val idSet = scis2.mapNotNull { sci -> searcher.sci_to_sci_identifier(sci) }.map { sciIdentifier -> sciIdentifier.eyeIds }.flatten().toSet()
                    CurrDrugs = CurrDrugs.filter { eyeObj -> idSet.contains(eyeObj.id) }
                }catch(e:Exception){
                    Firebase.crashlytics.recordException(e)
                }
            }
        }

        // The list is posted through the debouncer with a 200 ms delay and false as the second
        // argument, where advanced search passes true.
        debouncers.delayer_BottomAreaStateClass(200L) { searcher.main_drug_poster(CurrDrugs, false) }
        withContext(Dispatchers.Main){ navigator.navigateUp() }
    }

    /**
     * Fills a rule's option list the first time it is enabled; tr and company need none, and any
     * other rule name throws. Each load runs in a new IO coroutine that this function does not
     * wait for, so the options reach the state flow after it returns.
     */
    suspend fun on_enable_a_filter(rule:String="route"){
        when (rule){
            "route" -> if(curr_filterState.value.all_routes==null){
                CoroutineScope(Dispatchers.IO).launch{
                    // Routes keep the order in which they first appear in the snapshot, and all
                    // start selected.
                    val routes = drugs_copy.map { it.route }.distinct()
                    curr_filterState.update { it.copy(all_routes = routes, selected_routes = routes.indices.toSet()) }
                }
            }
            "uses" -> if(curr_filterState.value.all_uses==null){
                CoroutineScope(Dispatchers.IO).launch{
                    onEnableAFilterLoadUses()
                }
            }
            "tr" -> return
            "company" -> return
            "tags" -> if(curr_filterState.value.all_tags==null){
                CoroutineScope(Dispatchers.IO).launch{
                    onEnableAFilterLoadTags()
                }
            }
            "sci" -> if(curr_filterState.value.all_scis==null){
                CoroutineScope(Dispatchers.IO).launch{ set_scis() }
            }
            else -> throw(Exception("unknown rule $rule"))
        }
    }

    suspend fun on_enable_a_adv_filter(rule:String){

    }

    /**
     * Runs the rules in the order tr, sci, tags, uses, company, route. THE_RESULTS stays null
     * until a rule produces a list: the first such rule seeds it, and each later rule keeps only
     * drugs already in it.
     */
    suspend fun apply_adv_search(ctx: Context,navigator: DestinationsNavigator){
        var THE_RESULTS:List<EyeObj_notRealm>? = null

        // A text rule counts only with at least two characters. The route rule counts only when
        // some but not all 15 routes are chosen. Example: route enabled with indices {0, 1} and
        // every text rule off passes this check, although the route step below cannot seed
        // results. When nothing counts, the popup just closes.
        val curr_search_state = curr_adv_search_state.value
        // ensuring at least one adv filter is active
        if(!((curr_search_state.enabled_tr && curr_search_state.tr_contains.length>=2) || (curr_search_state.enabled_company && curr_search_state.company_contains.length>=2) || (curr_search_state.enabled_sci && curr_search_state.sci_contains.length>=2) || (curr_search_state.enabled_tags && curr_search_state.tags_contains.length>=2) || (curr_search_state.enabled_uses && curr_search_state.uses_contains.length>=2) || (curr_search_state.enabled_route && (curr_search_state.selected_routes?.let{ it.size !in listOf(0,allroutes.size)} ?: false) ) ))
        {
            withContext(Dispatchers.Main){ navigator.navigateUp() }
            return
        }
        // Because the tr search runs first, it always sets the results. Its text is trimmed and
        // lowercased, while the length check counts the untrimmed text.
        if(curr_search_state.enabled_tr && curr_search_state.tr_contains.length>1) THE_RESULTS = searcher.TR_searcher(curr_search_state.tr_contains.trim().lowercase(Locale.ROOT)).search_en()

        if(curr_search_state.enabled_sci && curr_search_state.sci_contains.length>1 && curr_search_state.sci_contains.isNotBlank()) {
            try {
                //first -- get sci_identifiers
                val SCIs =
                    odb.realm_curr.query<Sci_IdentifierClass>("sci CONTAINS $0", curr_search_state.sci_contains.trim().lowercase(Locale.ROOT)).find()
                // Every identifier whose sci contains the text adds its eyeIds, so "para" matches
                // all names containing it. When seeding, ids with no drug found are dropped.
                var eyeids = SCIs.map { drgg -> drgg.eyeIds }.flatten().toSet()
                THE_RESULTS = if (THE_RESULTS == null) eyeids.mapNotNull{eyeobjId->searcher.get_eyeobj_by_id(fid = eyeobjId)}
                else THE_RESULTS.filter { rsltObj -> eyeids.contains(rsltObj.id) }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
        if(curr_search_state.enabled_tags && curr_search_state.tags_contains.length>1 && curr_search_state.tags_contains.isNotBlank()) {
            try {
                //first -- get sci_identifiers
                val TAGS = odb.realm_curr.query<Tag_to_finids_clazz>("title CONTAINS $0", curr_search_state.tags_contains.trim().lowercase(Locale.ROOT)).find().map{
                    o_lists.tagclasses[it.title] = it
                    it.title}
                // When no tag title contains the text, this rule leaves the results as they were,
                // neither seeding nor narrowing them. The uses rule below behaves the same way.
                if(TAGS.isNotEmpty()) {
                    val SCIs =
                        searcher.tagCond_list_to_sciIdentifiers(TAGS, true).filterNotNull()
                    val eyeids = SCIs.map { drgg -> drgg.eyeIds }.flatten().toSet()
                    THE_RESULTS = if (THE_RESULTS == null) eyeids.mapNotNull{idd-> searcher.get_eyeobj_by_id(fid=idd)}
                    else THE_RESULTS.filter { tr -> eyeids.contains(tr.id) } //that is intersection
                }

            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
        if(curr_search_state.enabled_uses && curr_search_state.uses_contains.length>1 && curr_search_state.uses_contains.isNotBlank()) {
            try {
                //first -- get sci_identifiers
                val CONDS = odb.realm_curr.query<Condition_to_finids_clazz>("title CONTAINS $0", curr_search_state.uses_contains.trim().lowercase(Locale.ROOT)).find().map{
                    o_lists.condclasses[it.title] = it
                    it.title}
                if(CONDS.isNotEmpty()) {
                    val SCIs =
                        searcher.tagCond_list_to_sciIdentifiers(CONDS, false).filterNotNull()
                    val eyeids = SCIs.map { drgg -> drgg.eyeIds }.flatten().toSet()
                    THE_RESULTS = if (THE_RESULTS == null) eyeids.mapNotNull {idd-> searcher.get_eyeobj_by_id(fid=idd)}
                    else THE_RESULTS.filter { rsltObj->eyeids.contains(rsltObj.id)} //this is intersection
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }

        // With earlier results, keeps drugs whose company contains the trimmed text, ignoring
        // case. With none, it seeds the results from a case-insensitive Realm query over all
        // drugs, converted to non-Realm objects.
        if(curr_search_state.enabled_company && curr_search_state.company_contains.length>1) THE_RESULTS = THE_RESULTS.let {
            results-> results?.filter {   drgg-> drgg.co.contains(curr_search_state.company_contains.trim(),true)
        } ?: odb.realm_curr.query<EyeObj>("co CONTAINS[c] $0",curr_search_state.company_contains.trim().lowercase(Locale.ROOT)).find().map { realmDrug -> realmDrug.toEyeObjNonRealm()} }

        if(curr_search_state.enabled_route && curr_search_state.selected_routes != null && curr_search_state.selected_routes.size !in listOf(0,allroutes.size)){
            // A route choice alone cannot start a search, so with no results yet only a toast is
            // shown and the rule is skipped.
            if(THE_RESULTS==null){
                withContext(Dispatchers.Main){
                    Toast.makeText(ctx, "Routes can only narrow down another filter", Toast.LENGTH_SHORT).show()
                }
            } else{
                val routes = curr_search_state.let{ allroutes.filterIndexed { index, _ -> curr_search_state.selected_routes.contains(index)}}
                // Selected indices are read against allroutes. Example: indices {0, 3} give
                // "oral.solid" and "not yet specified", which keep drugs whose route is
                // "oral.solid" or blank.
                val unspecified_selected = routes.contains("not yet specified")
                THE_RESULTS = THE_RESULTS.filter{   drgg-> (routes.contains(drgg.route) || ((unspecified_selected) && drgg.route.isBlank()))
                }
            }}

        // Empty or missing results are not posted, so the screen keeps its previous list; the
        // popup closes either way.
        if(THE_RESULTS!=null && THE_RESULTS.isNotEmpty()){
            searcher.main_drug_poster(THE_RESULTS, true)
        }
        withContext(Dispatchers.Main){ navigator.navigateUp() }
    }

}
