/*
 * Holds the state of a node tree browser as state flows: the current language, the visible node
 * ids and the expanded ids. A plain map caches node lookups in front of odb. A search replaces the
 * visible ids with the query matches or with the root set. A tap on a node that has its own eye
 * ids, or a long press on any node, gathers eye objects through searcher, posts them, opens the
 * sub content panel and navigates to AppDestination.
 */
package io.norlero.jordandrugguide

import android.content.Context
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.AppDestination
import io.realm.kotlin.ext.query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.DrugGuideAppState

object o_node {


    val curr_lang = MutableStateFlow(Lang.AR)

    /**
     * Entries are never evicted or refreshed, and null results are not stored, so an unknown id
     * goes to odb on every call.
     */
    private val cache = mutableMapOf<Int, NodeX2>()

    suspend fun get_nodex_byid(id: Int): NodeX2? {
        cache[id]?.let { return it }

        val realm_x = odb.get_node_byid(id)
        if (realm_x != null) {
            cache[id] = realm_x
            return realm_x
        }

        return null
    }

    suspend fun populate_nodes(ids: List<Int>) {
        try {
            // Ids whose lookup returns null are dropped, so only found nodes have their children
            // loaded.
            val allnodes_list_unsorted = ids.mapNotNull { id -> get_nodex_byid(id)}
            // warm the cache with the children of every loaded node
            cor{
                allnodes_list_unsorted.forEach { it ->
                    it.children.forEach {
                        // A failing child lookup is swallowed, so one bad id does not stop the
                        // loop over the remaining children.
                        try {
                            get_nodex_byid(it)
                        } catch (_: Exception){}
                    }
                }
            }
        } catch (e: Exception){ Firebase.crashlytics.recordException(e) }

    }

    // top-level category node ids
    val root_nodes: Set<Int> = setOf(
        1,
        2,
        3,
        4,
        8,
        9,
        10,
        12,
        1542,
        1596,
        1604,
        1612,
        1627,
        1673,
        1695,
        1701,
        1703,
        1710,
        1725
            )

    /**
     * Starts as the root set, so the top-level categories are shown before any search.
     */
    private val _curr_nodes = MutableStateFlow<List<Int>>(root_nodes.toList())
    val curr_nodes = _curr_nodes


    val expanded_ids = MutableStateFlow<Set<Int>>(emptySet())

    fun reset(){
        expanded_ids.value = emptySet()
        _curr_nodes.value = root_nodes.toList()
    }

    fun onSearch(str_: String){
        debouncers.delayer_searchmain(500L) {
            // Input shorter than three characters after trimming restores the roots: "ab " trims
            // to "ab", which has two characters, while "abc" runs the query.
            if (str_.trim().length<3){
                _curr_nodes.value =  root_nodes.toList()
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // CONTAINS[c] is a case-insensitive substring match, and the trimmed text
                        // is passed as a bound argument rather than spliced into the query.
                        val x = odb.realm_curr.query<NodeX2>(
                            "text CONTAINS[c] $0", str_.trim()).find()
                        // An empty result falls back to the roots instead of showing an empty
                        // list.
                        if (x.isNotEmpty()){
                            _curr_nodes.value = x.map { it.id }
                        } else{
                            _curr_nodes.value = root_nodes.toList()
                        }
                    } catch (e: Exception){ Firebase.crashlytics.recordException(e) }
                }
            }
        }
    }

    suspend fun onLongClick(node: NodeX2, ctx: Context) {

        toast("please wait...", ctx)

        try {

            // collect the eye ids of the node and all its descendants, breadth first
            val eyeids = mutableListOf<Int>()
            try {
                // Removing from the front makes this breadth first. A child listed under two
                // parents is visited once per parent, so its eye ids are added each time.
                val queue = mutableListOf(node)
                while (queue.isNotEmpty()) {
                    val current = queue.removeAt(0)
                    eyeids += current.eyesfin

                    val childNodes = current.children.mapNotNull { id -> get_nodex_byid(id)  }
                    if (childNodes.isNotEmpty()) queue += childNodes
                }

            } catch (e: Exception){
                Firebase.crashlytics.recordException(e)
            }

            val eyeobjs = eyeids.mapNotNull { id -> searcher.get_eyeobj_by_id(id) }
            searcher.main_drug_poster(eyeobjs, true)
            DrugGuideAppState.subContent_expanded.value = true

        } catch (e: Exception){
            Firebase.crashlytics.recordException(e)
            return
        }

        try {
            ctx.navigateToRoute(AppDestination.route)
        } catch (_: Exception){ }

        try { delay(500L) } catch (e: Exception){ Firebase.crashlytics.recordException(e); return }

        try { toast("showing results for ${node.text}", ctx) } catch (e: Exception){ Firebase.crashlytics.recordException(e)}

    }

    fun onclick(node: NodeX2, expanded: Boolean, navigator: DestinationsNavigator) {
        CoroutineScope(Dispatchers.IO).launch {
            // A node without its own eye ids only toggles expansion: expanded true adds its id to
            // the set and false removes it.
            if (node.eyesfin.isEmpty()) {
                if (expanded) {
                    expanded_ids.value = expanded_ids.value + node.id
                } else {
                    expanded_ids.value = expanded_ids.value - node.id
                }
                return@launch
            }
            delay(150)
            val eyeobjs = node.eyesfin.mapNotNull { id -> searcher.get_eyeobj_by_id(id) }
            searcher.main_drug_poster(eyeobjs, true)
            DrugGuideAppState.subContent_expanded.value = true

            // The navigate call is moved to the main dispatcher, while the rest of the work runs
            // on IO.
            withContext(Dispatchers.Main){
                try { navigator.navigate(AppDestination)} catch (_: Exception){ }
            }
        }
    }


}
