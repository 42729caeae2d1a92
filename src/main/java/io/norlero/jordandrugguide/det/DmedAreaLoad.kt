/*
 * Looks up the data record for each id taken from the text and the Obj_dailymed, joins the records
 * into one HTML page under a title and ingredients header, stores the page as the current web
 * state and opens the web view on the main thread. When no record is found, it returns without
 * touching the state or navigating.
 */
package io.norlero.jordandrugguide.det

import android.content.Context
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.Html_state
import io.norlero.jordandrugguide.Obj_dailymed
import io.norlero.jordandrugguide._html_type
import io.norlero.jordandrugguide.dmed_viewer
import io.norlero.jordandrugguide.o_web
import io.norlero.jordandrugguide.odb
import io.norlero.jordandrugguide.settingsall.log_main
import io.norlero.jordandrugguide.settingsall.o_settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dmedAreaLoad(
    text : String,
    dmed: Obj_dailymed,
    context : Context,
    navigator: DestinationsNavigator
) {
    val datanotrealmlist : MutableList<String> = mutableListOf()
    text_dmed_to_dataids(text, dmed).forEach { id ->
        // ids whose lookup fails are skipped
        val data = try {
            odb.get_data_byid(id)
        } catch (e: Exception) {
            null
        }
        data?.let {
            datanotrealmlist.add(it)
        }
    }
    if (datanotrealmlist.isEmpty()) return
    // Each record goes through unchangedHtml first, then records are separated by a double line break.
    val divdata = datanotrealmlist.joinToString("<br> <br>",
        transform = unchangedHtml
    )
    // Ingredients are kept separated by "::": for example "A::B" becomes A, then a bold ampersand
    // span, then B. A value without "::" passes through unchanged.
    val c_sci : String = dmed.sci.split("::").joinToString("<span style=\"font-weight: bold;\"> & </span> ")

    val header = "<h4><span style=\"font-weight: bold;\">Article title:</span> ${dmed.title}</h4> <h4><span style=\"font-weight: bold;\">Ingredients:</span> $c_sci </h4>".trimMargin()
    val html : String = dmed_viewer(
        context,
        divdata,
        header
    )
    // This is set before navigating, so the new page is already stored when the web view opens.
    o_web.curr_html_state.value = Html_state(
        _html_type.dmed,
        html,
        "",
        "",
        o_settings.fontsize_webview)
    log_main("html: en")
    withContext(Dispatchers.Main) {
        NavigateWebView(navigator)
    }

}
