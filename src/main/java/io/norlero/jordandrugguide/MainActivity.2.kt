package io.norlero.jordandrugguide

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DrugGuideAppState

private val overlay1Dismiss = {
    DrugGuideAppState.drawer_open.value = false
    DrugGuideAppState.dropmenu1_open.value = false
}


private val overlay1Dismiss2 = {
    DrugGuideAppState.drawer_open.value = false
    DrugGuideAppState.dropmenu1_open.value = false
}

private suspend fun mainColumnSelection(
    selected: MutableSet<Int>,
    context: Context
) {
    // Keeps only the items whose index is in selected. For example, items [a, b, c] with selected
    // {0, 2} gives [a, c].
    val items_for_search =
        DrugGuideAppState.sub_area_state.value.items.filterIndexed { index, string -> selected.contains(index) }
    if (items_for_search.isNotEmpty()) {
        // search_action must be set before this runs, or the !! throws.
        DrugGuideAppState.sub_area_state.value.search_action!!.invoke(
            items_for_search
        )
    } else {
        // A Toast must be shown on the main thread, so this switches to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            Toast.makeText(context, "please select some items first", Toast.LENGTH_LONG).show()
        }
    }
}
