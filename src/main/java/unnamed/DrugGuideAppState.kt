/*
 * Holds app-wide UI state as a singleton of flows and plain vars that screens read and write
 * directly. Composables collect the StateFlows and SharedFlows, and search, sort, language, drawer
 * and intro state change by assigning their values. One set of string ids backs three
 * once-per-process guards, so an id marked by any of them counts as seen by all three. Search
 * history is merged, then written after a two-second delay into the current bottom state.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.norlero.jordandrugguide.DrugItem
import io.norlero.jordandrugguide.EyeObj_notRealm
import io.norlero.jordandrugguide._search_type
import io.norlero.jordandrugguide._sort_type
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

object DrugGuideAppState {
    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the value, and
     * a value emitted with no collector is lost.
     */
    val scroll_top = MutableSharedFlow<Boolean>()
    val is_rv_loading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val curr_bottom_state: MutableStateFlow<BottomAreaStateClass?> = MutableStateFlow(null)

    val curr_general_comp: MutableStateFlow<(@Composable () -> Unit)?> = MutableStateFlow(null)

    /**
     * Ids are never removed, so each guard fires at most once per id for the life of the process.
     */
    private val doOnceSet = mutableSetOf<String>() // Store unique IDs

    /**
     * Returns false on the first call for an id and marks it, then true afterwards: is_done("x")
     * gives false, then true.
     */
    fun is_done(id: String): Boolean {
        if (id in doOnceSet) {
            return true
        } else {
            doOnceSet.add(id)
            return false
        }
    }

    // Runs the action on every call except the first one for this id
    suspend fun skip_once(id: String, action: suspend () -> Unit) {
        if (id in doOnceSet) {
            action()
        } else {
            doOnceSet.add(id)
        }
    }

    // Runs the action only on the first call for this id
    suspend fun do_once(id: String, action: suspend () -> Unit) {
        if (id in doOnceSet) {
            return
        } else {
            doOnceSet.add(id)
            action()
        }
    }

    val mainHeight = 45
    val searchText = MutableStateFlow("")
    val curr_search_type = MutableStateFlow(_search_type.trade)

    val issearching = MutableStateFlow(false)
    val current_sort_type = MutableStateFlow(_sort_type.default_)
    val is_ar = MutableStateFlow(true)
    val show_intro = MutableStateFlow(false)
    val drawer_open = MutableStateFlow(false)
    val dropmenu1_open = MutableStateFlow(false)
    const val init_drug_count = 500
    var drugs500 : List<DrugItem> = listOf()
    var curr_drugs_for_filtering:List<EyeObj_notRealm> = listOf()

    val curr_eyeobj: MutableStateFlow<EyeObj_notRealm?> = MutableStateFlow(null)

    val subContent_expanded = MutableStateFlow(false)

    var last_sorttype = _sort_type.default_
    var last_sorted_drugs1: List<EyeObj_notRealm> = listOf()
    val count_activate_animation = MutableStateFlow(0)
    var last_size_currdrugs = 0

    val sub_area_state = MutableStateFlow(
        SubAreaStateClass(
            title = "",
            items = listOf(),
            action_onTagsSelected = {},
            extra = "tags"
        )
    )

    val animate_colors_flow = MutableSharedFlow<Boolean>()


    private val _toastMessage = MutableSharedFlow<String>( )
    val toastMessage = _toastMessage.asSharedFlow()


    suspend fun update_search_history_item(item: Search_history_item) {
        // When the bottom state is null the list is empty, and the updater's copy on null keeps it
        // null, so nothing is stored.
        val currList = curr_bottom_state.value?.curr_search_history_items ?: listOf()
        if (currList.isEmpty()){
            update_search_history_item_updater(listOf(item)); return
        }
        try {
            // Replace the latest entry when the current search extends it
            val tempList = if (
                searchText.value.startsWith(currList.first().search_text,true) &&
                currList.first().search_type == item.search_type
            ) currList.drop(1).toMutableList() else currList.toMutableList()
            tempList.add(0, item)
            update_search_history_item_updater(tempList)
        } catch (e: Exception) { Firebase.crashlytics.recordException(e) }
    }

    const val num_of_search_history_items = 50
    private suspend fun update_search_history_item_updater(list: List<Search_history_item>) {
        // Every call suspends its caller for two seconds before the write.
        delay(2000)
        try {
            // Drops texts of two characters or fewer, keeps the first and so newest entry per text
            // and type pair, and caps the list at 50.
            curr_bottom_state.update { items ->
                items?.copy(
                    curr_search_history_items = list
                        .filter { it.search_text.length > 2 }
                        .distinctBy { it.search_text + it.search_type }
                        .take(num_of_search_history_items)
                )
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    fun setAppLang(lang: String = "ar") {
        try {
            // Only the exact value "ar" selects Arabic.
            is_ar.value = lang == "ar"
        } catch (e: Exception) {

        }
    }

    fun get_device_lang(ctx: Context): String {
        return try{
            // Takes the first locale's language code and falls back to "ar" on any exception.
            ctx.resources.getConfiguration().locales[0].language
        }catch (e : Exception){
            "ar"
        }
    }

    fun show_intro_screen(ctx: Context){
        // Any code containing "ar", ignoring case, selects Arabic, and every other code selects
        // English.
        setAppLang(if (!get_device_lang(ctx).contains("ar",true)) "en" else "ar")
        show_intro.value = true
    }

    /**
     * With no replay or buffer, this suspends until collectors receive the message and drops it
     * when none are collecting.
     */
    suspend fun toastMessage(msg:String){ _toastMessage.emit(msg) }
}
