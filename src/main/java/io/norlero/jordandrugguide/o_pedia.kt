/*
 * Runs a layered browser over Medscape reference content. Each level turns fetched or given
 * entries into PediaItem objects whose click handlers open the next level, then publishes them
 * with a history trail in curr_state. Levels 0 to 4 step deeper, and on_level_fin loads article
 * HTML into o_web's state, keeps its reference links for show_ref, and emits on nav_to_webscreen.
 * Typing skips the tree: debounced text fetches suggestions and shows matching search results
 * directly as a level-3 list with no history. is_loading is toggled through
 * debouncers.delayer_filter around loads, and caught exceptions go to Crashlytics.
 */
package io.norlero.jordandrugguide

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.norlero.jordandrugguide.settingsall.log_main
import io.norlero.jordandrugguide.settingsall.o_settings
import unnamed.DrugGuideAppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

object o_pedia {

    val is_loading = MutableStateFlow(false)
    val curr_state = MutableStateFlow(PediaState())


    /**
     * Replaced on every article load in on_level_fin, so show_ref always indexes the links of the
     * most recently opened article.
     */
    var curr_ref_list = emptyList<String>()
    val refmsgflow = MutableSharedFlow<String>()
    fun show_ref(refidx: String) {
        cor {
            try {
                // reference indices are 1-based
                val url = curr_ref_list[refidx.trim().trimIndent().toInt() - 1]
                refmsgflow.emit(url)
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
    }

    val curr_suggestions = MutableStateFlow(listOf<String>())


    /**
     * Only the last text within 1000 ms runs, and both suggestions and search then use that same
     * text. "medscape " is prefixed to the query and stripped back out of each suggestion.
     */
    val onTextChange: (String) -> Unit =
        { str ->
            debouncers.delayer_searchmain(1000) {
                val suggls = google_suggestions("medscape $str").map { it.replace("medscape ", "") }

                curr_suggestions.value= (suggls)

                search(str)
            }
        }
    val nav_to_webscreen = MutableSharedFlow<Boolean>()

    fun search(text: String) {

        cor {
            try {

                val searchres = google_search("medscape $text")

                // Elvis binds tighter than &&, so a null first element counts as false; kept rows
                // need a first element ending in "Overview" (any case) and a non-null second
                // element.
                val filteredlist = searchres.filter {
                    it[0]?.endsWith(
                        "Overview",
                        ignoreCase = true
                    ) ?: false && (it[1] != null)
                }
                if (filteredlist.isNotEmpty()) {
                    // The second element, cleaned of the Medscape suffix and word, becomes the
                    // label, and the first element becomes the value on_level4 later receives;
                    // history is cleared because these results have no parent levels.
                    on_level3("", filteredlist.map { it[1]!!.replace(" - Medscape Reference", "").replace("Medscape", "", true) to it[0]!! }, false)
                } else {
                    DrugGuideAppState.toastMessage("No results found")

                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }

    }
    fun on_level0() {
        CoroutineScope(main_job).launch {
            is_loading.value = true
            try {
                val categs = scraper.get_categs1()
                val newlvl = categs.map { (key, value) ->
                    PediaItem(key, false) {

                        on_level1(key, value)

                    }
                }
                // Starting over resets history to a single root entry whose action reloads level
                // 0.
                curr_state.value =
                    PediaState(
                        newlvl,
                        listOf("root" to { on_level0() }),
                        0
                    )
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
            is_loading.value = false
        }
    }

    /**
     * Builds level 1 from pairs already fetched by level 0 rather than fetching again.
     */
    fun on_level1(title: String, pairsList: List<Pair<String, String>>) {
        CoroutineScope(main_job).launch {
            try {
                debouncers.delayer_filter(300) { is_loading.value = true }
                val newlvl = pairsList.map { (key, value) ->
                    PediaItem(key, false) {
                        CoroutineScope(main_job).launch {
                            on_level2(key, value)
                        }
                    }
                }
                // The pause gives the 300 ms loading debounce a chance to show before the list
                // swaps.
                delay(250)


                curr_state.update {
                    it.copy(
                        newlvl,
                        it.history.take(1) + (title to { on_level1(title, pairsList) }),
                        1
                    )
                }
                debouncers.delayer_filter(300) { is_loading.value = false }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
    }

    suspend fun on_level2(title: String, url: String) {
        try {
            debouncers.delayer_filter(300) { is_loading.value = true }

            val linksmap = scraper.get_categs2(url)

            // Each item's click launches on_level3 with the value for that key, so the map values
            // are lists of pairs.
            val newlvl = linksmap.map { (k, v) ->
                PediaItem(k, false) {
                    cor {
                        on_level3(k, v)
                    }

                }
            }
            delay(250)


            curr_state.update {
                it.copy(
                    newlvl,
                    it.history.take(2) + (title to { cor { on_level2(title, url) } }),
                    2
                )
            }

            debouncers.delayer_filter(300) { is_loading.value = false }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            debouncers.delayer_filter(0) { is_loading.value = false } // a failed page leaves no spinner
        }

    }

    suspend fun on_level3(title: String, pairsList: List<Pair<String, String>>, show_history:Boolean=true) {
        try {
            debouncers.delayer_filter(300) { is_loading.value = true }
            // Items at this level and below are built with true as their second argument, unlike
            // levels 0 to 2.
            val newlvl = pairsList.map { (key, value) ->
                PediaItem(key, true) {

                    cor {
                        on_level4(key, value)

                    }
                }
            }
            delay(250)


            curr_state.update {
                it.copy(
                    newlvl,
                    if(show_history){it.history.take(3) + (title to {
                        cor {
                            on_level3(title, pairsList)
                        }
                    })}
                    else{
                        emptyList()
                    }
                    ,
                    3
                )
            }
            debouncers.delayer_filter(300) { is_loading.value = false }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            debouncers.delayer_filter(0) { is_loading.value = false } // a failed page leaves no spinner
        }
    }

    suspend fun on_level4(title: String, url: String) {
        try {
            debouncers.delayer_filter(300) { is_loading.value = true }


            val result = scraper.get_items3(url)


            val newlvl = result.map { (key, url) ->

                PediaItem(key, true) {
                    cor {
                        // The article title joins both levels, so a title "Aspirin" and key
                        // "Dosing" give "Aspirin : Dosing".
                        on_level_fin("$title : $key", url)
                    }
                }
            }
            delay(250)


            curr_state.update {
                it.copy(
                    newlvl,
                    it.history.take(4) + (title to { cor { on_level4(title, url) } }),
                    4
                )
            }
            debouncers.delayer_filter(300) { is_loading.value = false }

        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            debouncers.delayer_filter(0) { is_loading.value = false } // a failed page leaves no spinner
        }
    }


    suspend fun on_level_fin(title: String, url: String) {
        try {
            debouncers.delayer_filter(300){is_loading.value = true}

            val article = scraper.get_article_html(url)


            // Set before the page is published so reference taps on the new page resolve against
            // its own list.
            curr_ref_list = article.second


            // Sets o_web's HTML state with the medscape type, article HTML, its url, scraper.root,
            // the current webview font size and the title.
            o_web.curr_html_state.value = Html_state(
                _html_type.medscape,
                article.first,
                url,
                scraper.root,
                o_settings.fontsize_webview,title
            )


            log_main("html: medscape")

            debouncers.delayer_filter(300){is_loading.value=false }


            // Emitted last, after the HTML state is in place, so the web screen reads the new
            // article when it opens.
            nav_to_webscreen.emit(true)
        }       catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            debouncers.delayer_filter(0) { is_loading.value = false } // a failed page leaves no spinner
        }
    }



}
