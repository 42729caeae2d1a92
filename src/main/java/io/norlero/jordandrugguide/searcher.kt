/*
 * Runs the drug guide's searches over the local Realm database and publishes their results into
 * DrugGuideAppState. Typed text reaches onTextChanged or search_root, which lowercase and trim it
 * and dispatch by curr_search_type to the trade-name searcher, the scientific-name searcher or the
 * tag and usage title filter. Found drugs go through main_drug_poster, which sorts them and hands
 * them on, while ingredient filter chips for the sub area are built from the same results. Lookups
 * by id or title read the o_lists caches before querying Realm and fill them on a hit. Work is
 * launched on scopes under searcher_job, and the trade and scientific searchers compare the live
 * searchText with their own text before publishing, so results for superseded text are dropped.
 */
package io.norlero.jordandrugguide

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.norlero.jordandrugguide.settingsall.log_main
import io.realm.kotlin.ext.query
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.SubAreaStateClass
import unnamed.DrugGuideAppState
import unnamed.o_lists

object searcher {

   /**
    * Debounce delay handed to debouncers.delayer_searchmain in onTextChanged.
    */
   private val DELAY = 500L
   /**
    * Parent job of the coroutine scopes built in this object; as a SupervisorJob, one failing
    * child does not cancel its siblings.
    */
   var searcher_job: CompletableJob = SupervisorJob()
   var last_ids:List<Int> = listOf()
   val search_state = MutableStateFlow(0)

	/**
	 * Searches trade names for text. allow_online lets an empty local result fall back to online
	 * suggestions, use_arabic picks which suggestions are tried for text without Latin letters,
	 * and compare_searchText drops results once the live searchText no longer equals text.
	 */
	class TR_searcher(
		val text: String,
		val allow_online: Boolean = true,
		val use_arabic: Boolean = false,
		val compare_searchText: Boolean = true
	)
	{

		// Builds the ingredient filter chips for a result list and makes that list the base for
		// filtering. Chips are ordered by how many drugs contain the ingredient, most first.
		suspend fun subarea_prepare(
			drugs: List<EyeObj_notRealm>,
			compare_searchText: Boolean = false
		) {
			try {
				DrugGuideAppState.curr_drugs_for_filtering = drugs
				// Example: drugs with scis_fin [a, b] and [a] count a twice and b once, giving a,
				// b; if both map to one unisci u, distinct leaves just [u].
				val sciIdentifiers = drugs.flatMap { it.scis_fin }
					.groupingBy { it } // Group by each unique string
					.eachCount()
					.toList() // Convert to list of (key, count)
					.sortedByDescending { it.second } // Sort by counts (descending)
					.map { it.first }
					.map {
						val s = sci_to_sci_identifier(it)
						if((s!=null))
						{
							o_lists.sciIdentifierclasses[it] = s
						}
						// Names without an identifier stay as they are, so the chip list can mix
						// unisci names and raw sci names.
						var unidci = s?.unisci
						if(unidci==null){
							unidci = it
						}
						unidci
					}
					.distinct()
				// A newer search text typed meanwhile keeps its own chips, since this one then
				// returns without publishing.
				if(compare_searchText){
					if(DrugGuideAppState.searchText.value.lowercase().trim() != text){return@subarea_prepare}
				}
				val sub_area = SubAreaStateClass(title = "Filter results by ingredients ("+sciIdentifiers.size+")",
					items = sciIdentifiers,
					action_onTagsSelected = SubArea_funcs()::sci_from_filter,
					extra = "tags"
				)
				if(compare_searchText){
					if(DrugGuideAppState.searchText.value.lowercase().trim() != text){return@subarea_prepare}}
				DrugGuideAppState.sub_area_state.value = sub_area

				DrugGuideAppState.curr_bottom_state.update {
					it?.copy(is_droplet_shown = true)
				}
			}
			catch (e:Exception){
				// A failure stops the searching indicator and hides the droplet rather than
				// leaving a partial filter list.
				Firebase.crashlytics.recordException(e)
				DrugGuideAppState.issearching.value = false
				DrugGuideAppState.curr_bottom_state.update {
					it?.copy(is_droplet_shown = false)
				}
			}
		}



		// Posts the list first and then builds the ingredient filter in its own coroutine, so
		// showing drugs does not wait on identifier lookups.
		suspend fun postFoundList(drugs:List<EyeObj_notRealm>){
			if(compare_searchText){
				if(DrugGuideAppState.searchText.value.lowercase().trim() != text){return}}
			main_drug_poster(drugs, save_to_history = true)
			CoroutineScope(searcher_job).launch {
				subarea_prepare(drugs,compare_searchText = compare_searchText)
			}
		}

		// Tries the local database first; only when that gives nothing and allow_online is set
		// does it ask GoogleSearchDrugs for a corrected name and rerun the search on it. showtoast
		// is set only by these reruns, so the toast names the corrected text that found results.
		suspend fun search(showtoast: Boolean = false) {
			// True when the text holds any Latin letter (a–z, A–Z); that case runs search_en, all other
			// text runs search_ar.
			val has_latin_letter = Regex("[a-zA-Z]").containsMatchIn(text)
			var autocorrectedText: String?
			var list: List<EyeObj_notRealm> = listOf()

			try {
				// search_ar always returns an empty list, so text without a Latin letter always falls
				// through to the online steps below when allow_online is set.
				list = if (has_latin_letter) { search_en() } else { search_ar() }
				if (list.isNotEmpty()) {
					postFoundList(list)
					if (showtoast) {DrugGuideAppState.toastMessage("autoCorrect : " + text)}
				}
			}
			catch (e:Exception){
				// ignored; an empty result still falls through to the online search
			}


			if (!allow_online || list.isNotEmpty()) {return}

			//now search online
			val solver = GoogleSearchDrugs(text)



			// Raised for the online phase and lowered after every branch below.
			DrugGuideAppState.issearching.value = true
			if (has_latin_letter) {

				try {
					try {
						// The suggestions are tried in order and the first non-blank one wins; a
						// step that throws counts as no suggestion.
						autocorrectedText = solver.option1_autocomplete()
					} catch (e: Exception) {
						autocorrectedText = null
					}
					try {
						if (autocorrectedText == null || autocorrectedText.isBlank()) {
							autocorrectedText = solver.option2_autocorrect()
						}
					} catch (e: Exception) {
						autocorrectedText = null
					}
					try {
						if (autocorrectedText == null || autocorrectedText.isBlank()) {
							autocorrectedText = solver.option3_find_eng_name()
						}
					} catch (e: Exception) {

					}

					try {
						if (autocorrectedText != null && autocorrectedText.isNotBlank()) {
							// The rerun skips the searchText check, since the corrected text
							// differs from what was typed and would fail it, and allow_online is
							// off, so it ends after the local search.
							val corrected_searcher =
								TR_searcher(
									allow_online = false,
									compare_searchText = false,
									use_arabic = false,
									text = autocorrectedText
								)

							corrected_searcher.search(true)
						}
					} catch (e: Exception) {

					}
				} catch (_: Exception) {
				}

			} else {
				// use_arabic defaults to false, so from search_root and onTextChanged non-Latin
				// text takes the else branch and only option3_find_eng_name is tried.
				if (use_arabic) {


					try {
						try {
							autocorrectedText = solver.option1_autocomplete()
						} catch (e: Exception) {
							autocorrectedText = null
						}
						try {
							if (autocorrectedText == null || autocorrectedText.isBlank()) {
								autocorrectedText = solver.option2_autocorrect()
							}
						} catch (e: Exception) {
							autocorrectedText = null
						}


						try {
							if (autocorrectedText != null && autocorrectedText.isNotBlank()) {
								// This rerun keeps allow_online on, so if its text still finds
								// nothing locally it may go online again.
								val corrected_searcher =
									TR_searcher(
										use_arabic = true,
										allow_online = true,
										compare_searchText = false,
										text = autocorrectedText
									)

								corrected_searcher.search(true)
							}
						} catch (e: Exception) {

						}
					} catch (_: Exception) {
					}
				} else {
					try {
						try {
							autocorrectedText = solver.option3_find_eng_name()
						} catch (e: Exception) {
							autocorrectedText = null
						}




						try {
							if (autocorrectedText != null && autocorrectedText.isNotBlank()) {
								val corrected_searcher =
									TR_searcher(
										allow_online = false,
										compare_searchText = false,
										use_arabic = false,
										text = autocorrectedText
									)

								corrected_searcher.search(true)
							}
						} catch (e: Exception) {

						}
					} catch (_: Exception) {
					}

				}
			}
			DrugGuideAppState.issearching.value = false

		}


		// Returns plain copies made by toEyeObjNonRealm; any query failure is reported to
		// Crashlytics and gives an empty list.
		fun search_en():List<EyeObj_notRealm> {

			try {
				if (!text.contains(" ")) {
					return odb.realm_curr.query<EyeObj>("tr CONTAINS[c] \$0", text).find()
						.map { it.toEyeObjNonRealm() }
				}
				// Only the first word goes to the case-insensitive query. The other words must
				// also appear in tr, in any case. For example, "amox 500" queries "amox", then
				// keeps names containing "500".
				val list = text.split(" ")
				return odb.realm_curr.query<EyeObj>("tr CONTAINS[c] \$0", list[0])
					.find()
					.filter { val name = it.tr
						// Runs of spaces leave empty words after split, and an empty word is
						// contained in every name, so such words filter nothing.
						list.drop(1).all { name.contains(it, true) }
					}
					.map { it.toEyeObjNonRealm() }
			} catch (e: Exception) {
				Firebase.crashlytics.recordException(e)
			}

			return listOf<EyeObj_notRealm>()

		}


		fun search_ar(): List<EyeObj_notRealm> { return listOf() }


	}




	/**
	 * Actions run when the user picks items in the sub area; each launches under searcher_job and
	 * posts the resulting drugs.
	 */
	class SubArea_funcs {
		fun sci_from_filter(scilist:List<String>,){
			CoroutineScope(searcher_job).launch {
				try {
					// Cached identifiers are used only when every name is a key of
					// sciIdentifierclasses. A single miss sends all names through the unisci
					// query. The names are unisci names: every cached identifier of one gives its drugs.
					val all_known = !scilist.map { o_lists.sciIdentifierclasses.containsKey(it) }.contains(false)
					val drugs = if(all_known){
						// Drug ids are merged into a set, so a drug shared by several names is
						// loaded once; ids with no drug are dropped.
						o_lists.sciIdentifierclasses.values.filter { it.unisci in scilist }.flatMap{ it.eyeIds }.toSet().map{get_eyeobj_by_id(it)}.filterNotNull()
					} else {
						scilist.flatMap { odb.realm_curr.query<Sci_IdentifierClass>("unisci=$0",it).find() }.flatMap { it.eyeIds }.toSet().map { get_eyeobj_by_id(it) }.filterNotNull()}


					main_drug_poster(
						mlist = drugs.toList())
				}
				catch (e: Exception) {
					Firebase.crashlytics.recordException(e)
				}
			}
		}





		/**
		 * Resolves the chosen tag or usage titles to identifiers, loads each drug once, makes them
		 * the base for filtering and posts them; do_back_state false skips the scroll to top.
		 */
		fun on_tags_uses_SearchClick(strs:List<String>, isTag:Boolean = true, do_back_state:Boolean = true){
			CoroutineScope(searcher_job).launch {
				try {
					val scilist_sci_identifier  =  tagCond_list_to_sciIdentifiers(strs, istag = isTag)

					// Null identifiers from names with no match contribute no ids.
					val drugs = scilist_sci_identifier.flatMap { it?.eyeIds ?: listOf() }.toSet().map { get_eyeobj_by_id(it) }.filterNotNull().toList()
					DrugGuideAppState.curr_drugs_for_filtering = drugs
					if(do_back_state){
						DrugGuideAppState.scroll_top.emit(true)
					}
					main_drug_poster(drugs)
					DrugGuideAppState.subContent_expanded.update{false}
				}
				catch (e: Exception) {
					// Sub content is collapsed on failure too, so the panel does not stay open.
					DrugGuideAppState.subContent_expanded.update{false}
					Firebase.crashlytics.recordException(e)
				}
			}
		}

		/**
		 * True when the set of items at the sub area's selected indexes equals selected_processed;
		 * order and duplicates do not matter.
		 */
		internal fun is_equal_to_live_selected(selected_processed: Set<String>):Boolean{
			val v = DrugGuideAppState.sub_area_state.value
			val already_selected_list = v.items.filterIndexed { index, _ ->
				v.selected_idxs.contains(index)
			}.toSet()
			return already_selected_list==selected_processed
		}
	}





	/**
	 * Searches scientific names: finds identifiers whose sci contains text, posts their drugs and
	 * offers their unisci names as filter chips.
	 */
	class Sci_searcher(val text:String) {

		fun search(){
			CoroutineScope(searcher_job).launch {

				try {
					DrugGuideAppState.issearching.value = true
					// CONTAINS has no [c] here, so matching is case-sensitive; both callers pass
					// lowercased text.
					val sci_identifiers = odb.realm_curr.query<Sci_IdentifierClass>("sci CONTAINS \$0", text).find()
					val eye_ids = sci_identifiers.flatMap { it.eyeIds }.toSet()
					// caches the matched identifiers by their sci name
					CoroutineScope(Dispatchers.Default).launch {
						sci_identifiers.forEach { o_lists.sciIdentifierclasses[it.sci] = it }
					}
					val found_drugs = eye_ids.mapNotNull { get_eyeobj_by_id(it) }
					// If the typed text changed meanwhile, the indicator is cleared and nothing is
					// published.
					if((DrugGuideAppState.searchText.value.lowercase().trim()!=text) ){DrugGuideAppState.issearching.value = false; return@launch}
					// Example: for text para and uniscis codeine and paracetamol, the startsWith
					// group sorts first since true ranks above false, giving paracetamol, codeine;
					// each group is sorted alphabetically.
					val uniscis = sci_identifiers.map { it.unisci  }.toSet().groupBy { it.startsWith(text) }.toList().sortedByDescending { it.first }.flatMap { it.second.sorted() }
					DrugGuideAppState.curr_drugs_for_filtering = found_drugs
					val sasc = SubAreaStateClass( title = "generic names found: ${uniscis.size}", items = uniscis, action_onTagsSelected = SubArea_funcs()::sci_from_filter, extra = "tags" )

					if((DrugGuideAppState.searchText.value.lowercase().trim()!=text) ){DrugGuideAppState.issearching.value = false; return@launch}
					DrugGuideAppState.sub_area_state.value  = sasc
					DrugGuideAppState.curr_bottom_state.update {
						it?.copy( is_droplet_shown = true)}
					DrugGuideAppState.subContent_expanded.value = true
					DrugGuideAppState.issearching.value = false
					main_drug_poster(found_drugs,save_to_history = true)
				}
				catch (e:Exception){
					Firebase.crashlytics.recordException(e)
					DrugGuideAppState.issearching.value = false}
			}
		}
	}




	/**
	 * Dispatches without the debounce and first text check of onTextChanged; an unknown search
	 * type does nothing.
	 */
	suspend fun search_root(text:String){
		log_main("search: "+text)
		when(DrugGuideAppState.curr_search_type.value){
			_search_type.tags ->  io.norlero.jordandrugguide.tag_use_search(text = text.lowercase().trim().trimIndent(),  isTag = true)
			_search_type.uses -> io.norlero.jordandrugguide.tag_use_search(text = text.lowercase().trim().trimIndent(), isTag = false)
			_search_type.trade  ->  TR_searcher(text.lowercase().trim().trimIndent()).search()
			_search_type.sci   -> Sci_searcher(text.lowercase().trim().trimIndent()).search()
			else -> {}
		}
	}



	/**
	 * Looks in the cache first, then queries Realm for an exact sci match; only hits are cached,
	 * so an unknown name queries Realm again on each call. Errors give null.
	 */
	suspend fun sci_to_sci_identifier(sci: String): Sci_IdentifierClass? {
		var sic: Sci_IdentifierClass?
		try {
			sic = o_lists.sciIdentifierclasses[sci]
			if (sic == null) {
				val found = odb.realm_curr.query<Sci_IdentifierClass>("sci == \$0", sci).first().find()
				if (found != null) {
					o_lists.sciIdentifierclasses[sci] = found
				}
				sic = found
			}
		} catch (e: Exception) {
			Firebase.crashlytics.recordException(e)
			sic = null
		}
		return sic
	}

	suspend fun get_scifin_by_id(fid: Int): SciFinClass? {
		var sfc: SciFinClass?
		try {
			sfc = o_lists.scifins[fid]
			if (sfc == null) {
				// A missing row makes !! throw, which is caught below, reported and turned into
				// null.
				val found = odb.realm_curr.query<SciFinClass>("id == " + fid).first().find()!!
				o_lists.scifins[fid] = found
				sfc = found
			}
		} catch (e: Exception) {
			Firebase.crashlytics.recordException(e)
			sfc = null
		}
		return sfc
	}

	/**
	 * Caches the converted plain object rather than the Realm one; an id with no row returns null
	 * without an error report.
	 */
	suspend fun get_eyeobj_by_id(fid: Int): EyeObj_notRealm? {
		var eyeobj: EyeObj_notRealm? = null
		try {
			val cached = o_lists.eyeobjs[fid]
			if (cached == null) {
				val obj = odb.realm_curr.query<EyeObj>("id == " + fid).first().find()
				obj?.toEyeObjNonRealm()?.let {
					o_lists.eyeobjs[fid] = it
					eyeobj = it
				}
			} else {
				eyeobj = cached
			}
		} catch (e: Exception) {
			Firebase.crashlytics.recordException(e)
		}
		return eyeobj
	}

	/**
	 * Unlike the id lookups this has no catch: a missing title throws from !!, and
	 * tagCond_list_to_sciIdentifiers handles it.
	 */
	suspend fun get_tagclass_by_title(title: String): Tag_to_finids_clazz {
		var tag_class = o_lists.tagclasses[title]
		if (tag_class == null) {
			tag_class = odb.realm_curr.query<Tag_to_finids_clazz>("title == \$0", title).first().find()!!
			o_lists.tagclasses[tag_class.title] = tag_class
		}
		return tag_class
	}

	/**
	 * Same cache-then-query rule as get_tagclass_by_title, for conditions.
	 */
	suspend fun get_Condclass_by_title(title: String): Condition_to_finids_clazz {
		var cond_class = o_lists.condclasses[title]
		if (cond_class == null) {
			cond_class = odb.realm_curr.query<Condition_to_finids_clazz>("title == \$0", title).first().find()!!
			o_lists.condclasses[cond_class.title] = cond_class
		}
		return cond_class
	}

	/**
	 * Maps titles to fin ids, fin ids to lowercased trimmed sci_wiki names, and those names to
	 * identifiers, removing duplicates at each set step. One title that is not found throws and
	 * the whole result becomes an empty list; names with no identifier give null entries.
	 */
	suspend fun tagCond_list_to_sciIdentifiers(strs: List<String>, istag: Boolean): List<Sci_IdentifierClass?> {
		try {
			var tag_classes: List<Tag_to_finids_clazz>? = null
			var cond_classes: List<Condition_to_finids_clazz>? = null
			if (istag) {
				tag_classes = strs.map { get_tagclass_by_title(it) }
			} else {
				cond_classes = strs.map { get_Condclass_by_title(it) }
			}
			val finids = if (tag_classes != null) {
				tag_classes.flatMap { it.finids }
			} else if (cond_classes != null) {
				cond_classes.flatMap { it.finids }
			} else {
				listOf()
			}
			val scis = finids.toSet().mapNotNull { get_scifin_by_id(it)?.sci_wiki?.lowercase()?.trim() }
			return scis.toSet().map { sci_to_sci_identifier(it) }
		} catch (e: Exception) {
			Firebase.crashlytics.recordException(e)
			return listOf()
		}
	}



/**
 * Orders a result list by the sort type and search type read from DrugGuideAppState; the trade
 * default also uses the live search text.
 */
internal	fun sorter(mlist:List<EyeObj_notRealm>):List<EyeObj_notRealm>{

		val search_type = DrugGuideAppState.curr_search_type.value
		val sort_type = DrugGuideAppState.current_sort_type.value
		val text = DrugGuideAppState.searchText.value.lowercase().trim()

		try {
			if(( sort_type == _sort_type.default_ && search_type==_search_type.trade )) {
				// Trade names starting with the search text (in any case) are listed first, and
				// each group is sorted by tr.
				return mlist.groupBy { it.tr.startsWith(text, true) }.toList().sortedByDescending { it.first }.map { it.second.sortedBy { it.tr } }.flatten()

			}
			if (sort_type == _sort_type.az) {return mlist.sortedBy { it.tr }}
			if (sort_type == _sort_type.price) {return mlist.sortedWith(ByPrAscending())}
			// Drugs sharing the same set of ingredients stay together and groups are ordered by
			// the key's first name; an empty scis_fin makes first() throw, and the catch returns
			// the list unsorted.
			if(sort_type== _sort_type.sci ){return mlist.groupBy { it.scis_fin.toSet() }.entries.sortedBy { it.key.first() }.map { it.value }.flatten().toList() }
			// Other search types with the default sort keep the order they came in.
			if(sort_type==_sort_type.default_){return  mlist}
		}

		catch(e:Exception){
			Firebase.crashlytics.recordException(e)
			return mlist}
		return mlist
	}


	/**
	 * Sorts and posts a drug list from a coroutine under searcher_job, so callers return at once.
	 * With save_to_history, a non-empty result replaces last_sorted_drugs1, while an empty one is
	 * swapped for it: an empty search result shows the previous saved list again.
	 */
	fun main_drug_poster(mlist:List<EyeObj_notRealm>, post_list:Boolean = false, save_to_history:Boolean = false, do_sort:Boolean = true){
		CoroutineScope(searcher_job).launch {
			try{
				var last_sorted_drugs2 =  (if(do_sort) {sorter(mlist)} else{mlist})
				last_sorted_drugs2 = (if(save_to_history){ if (last_sorted_drugs2.isEmpty()){ DrugGuideAppState.last_sorted_drugs1.toList()} else{last_sorted_drugs2} } else{last_sorted_drugs2 })
				DrugGuideAppState.last_sorted_drugs1 = (if(save_to_history){if (last_sorted_drugs2.isEmpty()) DrugGuideAppState.last_sorted_drugs1 else last_sorted_drugs2.toList()} else {DrugGuideAppState.last_sorted_drugs1})

				mainDrugPoster(save_to_history, false, last_sorted_drugs2.toMutableList())
			}
			catch (e:Exception){
				Firebase.crashlytics.recordException(e)
			}

		}

		// This runs in its own coroutine with the unsorted mlist, so no order between it and the
		// sorted posting above is fixed.
		if(post_list){
			CoroutineScope(searcher_job).launch {

				try {
					DrugGuideAppState.curr_bottom_state.update {
						it?.copy(curr_drugItems = mlist.map { it.toDrugItem() })
					}
				}
				catch (e:Exception){
					Firebase.crashlytics.recordException(e)
				}

			}
		}
	}




      /**
       * Filters only the titles already held in the o_lists caches, with no Realm query, and shows
       * the matches as sub area items. The title counts every cached class, not the matches;
       * picking items calls on_tags_uses_SearchClick without the scroll to top.
       */
      fun tag_use_search(  text:String, isTag:Boolean = true){

        CoroutineScope(searcher_job).launch {
			try {
				val tags_uses_all =
					if (isTag) o_lists.tagclasses.map { it.key }
						.sorted()
						.distinct()
					else
						o_lists.condclasses.map { it.key }
							.sorted()
							.distinct()
				val filtered_tag_uses_list = tags_uses_all.filter {
					// contains is case-sensitive; callers pass lowercased text.
					it.contains(text)
				}
				val title = if (isTag) "${o_lists.tagclasses.size} tags" else "${o_lists.condclasses.size} usages"
				val items = filtered_tag_uses_list
				val func_from_list: (List<String>) -> Unit = {
					SubArea_funcs().on_tags_uses_SearchClick(it, isTag = isTag, do_back_state = false)
				}
				DrugGuideAppState.sub_area_state.value = SubAreaStateClass(
					title = title,
					items = items,
					action_onTagsSelected = func_from_list
				)
				DrugGuideAppState.curr_bottom_state.update {
					it?.copy(
						is_droplet_shown = false,
						show_top_blank_area = true
					)
				}
			}

			catch (e:Exception){
				Firebase.crashlytics.recordException(e)
				DrugGuideAppState.toastMessage("failed.")}
        }

    }

	 /**
	  * Returns the screen to its home state. Clearing searchText also makes searches still running
	  * fail their text check, so their results are dropped.
	  */
	 suspend fun reset_home() {

		// History items are shown only when there are any.
		DrugGuideAppState.curr_bottom_state.update { props ->
			props?.copy(
				curr_drugItems = DrugGuideAppState.drugs500,
				is_droplet_shown = false,
				show_top_blank_area = false,
				show_search_history_and_extrabar = true,
				show_history_drugs = props.history_drugItems.isNotEmpty()
			)
		}
		DrugGuideAppState.scroll_top.emit(true)
		DrugGuideAppState.subContent_expanded.value = false

		DrugGuideAppState.searchText.value = ""
		DrugGuideAppState.curr_drugs_for_filtering = listOf()

	}

	/**
	 * Called on each change of the typed text; after the debounce delay it acts only if searchText
	 * still equals the debounced text, so intermediate keystrokes start no search.
	 */
	fun onTextChanged(text: String) {
		debouncers.delayer_searchmain(DELAY) {
			// The search type is read when the delay ends, not when the text changed.
			val search_type = DrugGuideAppState.curr_search_type.value
			val debouncing_text = text.lowercase().trim()
			CoroutineScope(Dispatchers.Default + searcher_job ).launch{
				if(DrugGuideAppState.searchText.value.lowercase().trim() != debouncing_text){return@launch}
				// Empty text hides the blank top area and starts no search; any other text shows
				// it.
				if (debouncing_text=="") {
					DrugGuideAppState.curr_bottom_state.update {
						it?.copy(
							is_droplet_shown = false,
							show_top_blank_area = false
						)
					}
					DrugGuideAppState.scroll_top.emit(true)
				} else {
					DrugGuideAppState.curr_bottom_state.update {
						it?.copy(
							is_droplet_shown = false,
							show_top_blank_area = true
						)
					}
					DrugGuideAppState.scroll_top.emit(true)
				}

				// Checked again because emit suspends and the text may have changed meanwhile.
				if((DrugGuideAppState.searchText.value.lowercase().trim()!=debouncing_text)  ){return@launch}
				if (debouncing_text != "") {
					when (search_type) {
						_search_type.trade -> {
							TR_searcher(text = debouncing_text).search()
						}

						_search_type.sci -> {

							Sci_searcher(text = debouncing_text).search()

						}

						_search_type.uses -> {
							io.norlero.jordandrugguide.tag_use_search(
								isTag = false,
								text = debouncing_text
							)
						}

						_search_type.tags -> {
							io.norlero.jordandrugguide.tag_use_search(
								isTag = true,
								text = debouncing_text
							)
						}

						else -> {}
					}
				}
			}
		}
	}
}
