/*
 * Opens one named wiki entry in the web view: it looks up the entry's id, fetches its data,
 * renders HTML, stores it as the current state and navigates. It returns early if the name or the
 * data is missing.
 */
package io.norlero.jordandrugguide.det

import android.content.Context

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.norlero.jordandrugguide.Html_state
import io.norlero.jordandrugguide._html_type
import io.norlero.jordandrugguide.destinations.WebViewScreenDestination
import io.norlero.jordandrugguide.o_web
import io.norlero.jordandrugguide.odb
import io.norlero.jordandrugguide.settingsall.o_settings
import io.norlero.jordandrugguide.wiki_obj2
import io.norlero.jordandrugguide.wiki_viewer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun WikiAreaOpen(wiki: wiki_obj2, str: String, ctx: Context, navigator: DestinationsNavigator) {
    // Items are parsed as "name::id", so "Aspirin::42" maps Aspirin to 42; an item without "::"
    // throws, and a repeated name keeps its last id.
    val name_to_id = wiki.listofdata.map{ //Map<Key=String,Value=String>
        val split = it.split("::")
        split[0] to split[1]
    }.toMap()
    val data_id_to_open = name_to_id[str] ?: return
    val offlineresultobj = odb.get_data_byid(data_id_to_open) ?: return
    val html_res = wiki_viewer(ctx, offlineresultobj, wiki.title +  " - " + str)
    o_web.curr_html_state.value = Html_state(_html_type.wiki, html_res, "",
        baseurl = "https://en.wikipedia.org", defaultFontSize = o_settings.fontsize_webview)
    // Navigation errors are caught and ignored.
    withContext(Dispatchers.Main) {
        try {
            navigator.navigate(WebViewScreenDestination)
        }
        catch (e: Exception){  }
    }
}
