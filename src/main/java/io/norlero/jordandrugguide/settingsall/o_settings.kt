/*
 * Keeps the app's preferences and bookmarks in encrypted JSON files in app-private storage and
 * copies them to and from shared UI state. Loading reads a file, runs the text through
 * encryptDecrypt, parses it with Gson and stores the result. For settings, process_settingsA then
 * sends each field out to the state flows that the screens observe. Saving goes the other way: it
 * collects current values from those flows into a SettingsA, then encodes and writes it. Every
 * load and save catches exceptions and sends them to Crashlytics without rethrowing them.
 */
package io.norlero.jordandrugguide.settingsall

import android.content.Context

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.norlero.jordandrugguide.BookmarksState
import io.norlero.jordandrugguide.ConnectivityObserver
import io.norlero.jordandrugguide.DrugItem
import io.norlero.jordandrugguide.det.odet
import io.norlero.jordandrugguide.encryptDecrypt
import io.norlero.jordandrugguide.main_job
import io.norlero.jordandrugguide.o_bookmarks
import io.norlero.jordandrugguide.o_node
import io.norlero.jordandrugguide.o_web
import io.norlero.jordandrugguide.sout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlin.properties.Delegates

import unnamed.BottomAreaStateClass
import unnamed.DrugGuideAppState

object o_settings{

  /**
   * Holds the last loaded settings; save_settings_a copies from it, so any field that save does
   * not overwrite keeps its loaded value.
   */
  val settings_a_obj = MutableStateFlow(SettingsA())

                    lateinit var connectivityObserver: ConnectivityObserver

         var deviceIdd = ""
    const val MAX_HISTORY_DRUGITEMS = 50

    /**
     * The observer runs on every assignment, even when the value is unchanged. Each run launches a
     * coroutine on main_job that copies the size into the current HTML state; a null state stays
     * null.
     */
    var fontsize_webview by Delegates.observable(16) { _, oldval , newval ->
        CoroutineScope(main_job).launch{
        o_web.curr_html_state.value =  o_web.curr_html_state.value?.copy(defaultFontSize = newval)
    }}





    /**
     * Returns early if there is no bottom state, then waits four seconds before recording the
     * item. The item goes to the front, and distinct keeps only the first copy, so a repeated item
     * moves up instead of appearing twice. For example, [B, A] plus A gives [A, B, A], which
     * becomes [A, B]; the list is then cut to 50 items.
     */
    suspend fun update_histoty_drugitems(drugItem: DrugItem){
        DrugGuideAppState.curr_bottom_state.value ?:  return

        delay(4000)

        DrugGuideAppState.curr_bottom_state.update { f-> f?.let{  state ->
            state.history_drugItems.toMutableList()
                .also { it.add(0, drugItem) }
                .distinct()
                .take(MAX_HISTORY_DRUGITEMS)
                .let{ new_list -> state.copy(history_drugItems = new_list) }
        } }
    }




    /**
     * Only display and preference fields are applied here; the stored history ids and search
     * history are not restored by this method.
     */
    suspend fun process_settingsA(ss :SettingsA){
        "process_settingsA".sout("===")
        fontsize_webview = ss.fontsize_webview

        o_global.did_rate = ss.did_rate
        DrugGuideAppState.current_sort_type.value = ss.sort_type

        DrugGuideAppState.is_ar.value = ss.is_ar
        o_node.curr_lang.value = ss.nodes_lang
        odet.show_det_header.value = ss.show_det_header
    }


    suspend fun load_settings_a(ctx : Context){
        val settings_a_file = ctx.getFileStreamPath(keyword.settings_a2.toString())
        val settings_a_old = ctx.getFileStreamPath("settings_a1")
        // The older settings file takes precedence and is removed once it has been loaded
        if (settings_a_old.exists()) {
            try {
                val json = encryptDecrypt(settings_a_old.readText())
                val loaded_settings_a: SettingsA = Gson().fromJson(json, object : TypeToken<SettingsA>() {}.type)
                settings_a_obj.value = loaded_settings_a
                process_settingsA(settings_a_obj.value)
                // Deletion happens only after parsing and applying succeed. If a parse fails, the
                // old file stays and is tried again on the next load, and the new file is skipped
                // while the old one exists.
                settings_a_old.delete()
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }


        else if (settings_a_file.exists()) {
            try {
                val json = encryptDecrypt(settings_a_file.readText())
                val loaded_settings_a: SettingsA = Gson().fromJson(json, object : TypeToken<SettingsA>() {}.type)
                settings_a_obj.value = loaded_settings_a
                process_settingsA(settings_a_obj.value)
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
    }


    /**
     * If the file is missing, the bookmarks keep whatever value they already hold.
     */
    suspend fun load_bookmarksState(ctx: Context){
        val bookmarksState_file = ctx.getFileStreamPath(keyword.bookmarksState1.toString())

        if (bookmarksState_file.exists()) {
            try {
                val json = encryptDecrypt(bookmarksState_file.readText())
                val loaded_bookmarksState: BookmarksState = Gson().fromJson(json, object : TypeToken<BookmarksState>() {}.type)
                o_bookmarks.bookmarksState.value = loaded_bookmarksState
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
    }






    suspend fun save_settings_a(ctx: Context) {
        val settings_a_file = ctx.getFileStreamPath(keyword.settings_a2.toString())
        try {

            val settings_a = settings_a_obj.value.copy(

                search_history_items = DrugGuideAppState.curr_bottom_state.value?.curr_search_history_items ?: emptyList()

                , histoty_ids = DrugGuideAppState.curr_bottom_state.value?.history_drugItems?.map{ it.id } ?: emptyList()
                , fontsize_webview =  fontsize_webview
                , did_rate = o_global.did_rate
                , sort_type = DrugGuideAppState.current_sort_type.value
                , nodes_lang = o_node.curr_lang.value
                , show_det_header = odet.show_det_header.value
                , is_ar = DrugGuideAppState.is_ar.value

                )


            val json = Gson().toJson(settings_a)
            // writeText replaces the whole file. Saving always uses the settings_a2 name, so after
            // a migration the first save creates the new file.
            settings_a_file.writeText(encryptDecrypt(json))
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)

        }
    }


      suspend fun save_bookmarksState(ctx: Context) {
        val bookmarksState_file = ctx.getFileStreamPath(keyword.bookmarksState1.toString())
        try {
            val json = Gson().toJson(o_bookmarks.bookmarksState.value)
            bookmarksState_file.writeText(encryptDecrypt(json))
        } catch (e: Exception) {   Firebase.crashlytics.recordException(e)  }
    }



}
