/*
 * Returns a click handler that launches a coroutine on main_job and builds HTML from up to three
 * looked-up text sections of the current Dbankclazz2. It stores the HTML as o_web's current
 * Html_state, then navigates to the web view. The lambda reads currDbank.value when it is clicked,
 * not when dbankClick is called.
 */
package io.norlero.jordandrugguide.det

import androidx.compose.runtime.State
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.Dbankclazz2
import io.norlero.jordandrugguide.Html_state
import io.norlero.jordandrugguide.odb
import io.norlero.jordandrugguide._html_type
import io.norlero.jordandrugguide.main_job
import io.norlero.jordandrugguide.o_web
import io.norlero.jordandrugguide.destinations.WebViewScreenDestination
import io.norlero.jordandrugguide.settingsall.o_settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun dbankClick(currDbank : State<Dbankclazz2?>, navigator: DestinationsNavigator
                    )  : () -> Unit  {
    // Each click launches its own coroutine and builds the page again from scratch.
    return     {
        CoroutineScope(main_job).launch {
            // Up to three sections are appended in a fixed order: Summary, Background,
            // Indications. Each sits in its own try, so a null value, null id, null
            // lookup or failing lookup skips only that section.
            var html = ""
            try {
                currDbank.value!!.summary!!.also {
                    val data   = odb.get_data_byid(it)!!
                    // Blank text adds no heading. For example, summary text "x" appends
                    // "<h2>Summary</h2> <br>x<br><br><br>".
                    if (data.isNotBlank())   html += "<h2>"  + "Summary" + "</h2>"  + " <br>" + data + "<br><br><br>"
                }
            }catch (_ : Exception) {}
            try {
                currDbank.value!!.background!!.also {
                    val data =  odb.get_data_byid(it)!!
                    if (data.isNotBlank())  html += "<h2>" + "Background" + "</h2>"  + " <br>" + data  + "<br><br><br>"
                }
            }catch (_ : Exception) {}
            try {
                currDbank.value!!.indication!!.also {
                    val data = odb.get_data_byid(it)!!
                    if (data.isNotBlank())  html += "<h2>" + "Indications" + "</h2>"  + " <br>" + data + "<br><br><br>"
                }
            }catch (_ : Exception) {}
            // This is set even when html is empty, so a Dbankclazz2 with no usable sections still
            // replaces the state and still navigates. The two empty strings fill the remaining
            // Html_state fields.
            o_web.curr_html_state.value =
                Html_state(
                _html_type.dbank , html , "" ,
                ""  , o_settings.fontsize_webview
            )
            withContext(Dispatchers.Main) {
                // Navigation runs on Dispatchers.Main, and any exception from navigate is ignored.
                try {
                    navigator.navigate(WebViewScreenDestination)
                }catch (_ : Exception) {}
            }
        }
    }
}
