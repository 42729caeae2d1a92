/*
 * Search-option menus and popups backed by DrugGuideAppState flows. dropmenu reads dropmenu1_open
 * and the current search type, and draws nothing while the menu is closed. Its rows switch the
 * search type or launch the sort, filter and advanced-search actions. showSortTypePopup closes the
 * menu, stores the sort selector in curr_general_comp and then navigates to GeneralPopupX1, which
 * draws whatever that flow holds. The emit comes before the navigation so the popup opens with the
 * new content. Both selectors mark the current choice with a check mark.
 */
package io.norlero.jordandrugguide

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.GeneralPopupX1Destination
import io.norlero.jordandrugguide.ui.theme.th
import unnamed.DrugGuideAppState

/**
 * This when is exhaustive over _search_type with no else branch, so a new enum value will not
 * compile until it gets a label.
 */
fun search_type_label(type: _search_type) = when (type) {
    _search_type.trade -> "Trade N."
    _search_type.sci -> "Generic N."
    _search_type.tags -> "Tags"
    _search_type.uses -> "Uses"
}

/**
 * This when is also exhaustive. Example: _sort_type.sci is shown as "Generic name" in
 * comp_sorttype_selector.
 */
fun sort_type_label(type: _sort_type) = when (type) {
    _sort_type.default_ -> "Default"
    _sort_type.az -> "A-Z"
    _sort_type.price -> "Price"
    _sort_type.sci -> "Generic name"
}

/**
 * A full-width tappable row. weight(1f) lets the label take all the remaining width and pushes the
 * optional check icon to the end.
 */
@Composable
private fun MenuRow(text: String, selected: Boolean = false, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickableNoRipple(onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, Modifier.weight(1f), color = th.color_graydark, fontSize = 15.sp)
        if (selected) Icon(Icons.Filled.Check, null, Modifier.size(18.dp), tint = th.color_blue100)
    }
}

/** The top bar's menu: search type, sort, filter and advanced search. */
@Composable
fun dropmenu(navigator: DestinationsNavigator) {
    val ctx = LocalContext.current
    val open by DrugGuideAppState.dropmenu1_open.collectAsState()
    val curr_search_type by DrugGuideAppState.curr_search_type.collectAsState()
    // While the menu is closed this returns before the Surface, so the menu takes up no space.
    if (!open) return
    Surface(Modifier.width(220.dp).padding(end = 8.dp), shape = RoundedCornerShape(8.dp), color = th.color_onBack, elevation = 6.dp) {
        Column {
            // Each search type gets its own row, checked when it equals the collected current
            // type.
            searchtype_items.forEach { type ->
                MenuRow(search_type_label(type), type == curr_search_type, DropmenuSearchTypeAction(type, ctx))
            }
            Divider(color = th.color_graylight100)
            MenuRow("Sort", onClick = DropmenuSortPopupAction(ctx, navigator))
            MenuRow("Filter", onClick = DropmenuFilterPopupAction(ctx, navigator))
            // The Sort row's action object launches its own coroutine (see
            // DropmenuSortPopupAction). This row instead passes DropmenuAdvSearchPopupCoroutine to
            // cor directly.
            MenuRow("Advanced search", onClick = { cor(DropmenuAdvSearchPopupCoroutine(ctx, navigator)) })
        }
    }
}

/** Opens the sort selector in the general popup. */
suspend fun showSortTypePopup(ctx: Context, navigator: DestinationsNavigator) {
    // The menu is closed here rather than in the callers, so both the drop menu's Sort row and
    // searchPopupContent's Sort row close it.
    DrugGuideAppState.dropmenu1_open.value = false
    // The lambda is stored, not run. GeneralPopupX1 invokes it when it is composed.
    DrugGuideAppState.curr_general_comp.emit { SearchPopupSortTypeContent(navigator)() }
    navigate(GeneralPopupX1Destination, ctx)
}

/** A popup showing whatever content was last put in DrugGuideAppState.curr_general_comp. */
@Composable
fun GeneralPopupX1(navigator: DestinationsNavigator) {
    // A null value leaves the popup body empty.
    val content by DrugGuideAppState.curr_general_comp.collectAsState()
    PopupTemplateScrollable(navigator) {
        content?.invoke()
    }
}

@Composable
fun SearchPopup(navigator: DestinationsNavigator) {
    PopupTemplateScrollable(navigator) {
        searchPopupContent(navigator)()
    }
}

/**
 * Returns a composable lambda, so callers invoke it with () inside their own composition, as
 * SearchPopup does.
 */
fun searchPopupContent(navigator: DestinationsNavigator): @Composable () -> Unit = {
    val ctx = LocalContext.current
    Column {
        MenuRow("Search type", onClick = SearchPopupSearchTypeClick(ctx, navigator))
        // showSortTypePopup is a suspend function, so it is launched through cor.
        MenuRow("Sort", onClick = { cor { showSortTypePopup(ctx, navigator) } })
        MenuRow("Filter", onClick = { SearchPopupFilter(navigator)("filter") })
        MenuRow("Advanced search", onClick = { SearchPopupAdvanced(navigator)("advanced") })
    }
}

@Composable
fun comp_searchtype_selector(navigator: DestinationsNavigator) {
    val ctx = LocalContext.current
    val curr_search_type by DrugGuideAppState.curr_search_type.collectAsState()
    Column {
        Text("Search by", Modifier.padding(8.dp), color = th.color_graydark, fontSize = 16.sp)
        searchtype_items.forEach { type ->
            MenuRow(search_type_label(type), type == curr_search_type) {
                DropmenuSearchTypeAction(type, ctx)()
                navigator.navigateUp()
            }
        }
    }
}

@Composable
fun comp_sorttype_selector(navigator: DestinationsNavigator) {
    val curr_sort_type by DrugGuideAppState.current_sort_type.collectAsState()
    Column {
        Text("Sort by", Modifier.padding(8.dp), color = th.color_graydark, fontSize = 16.sp)
        sorttype_items.forEach { type ->
            MenuRow(sort_type_label(type), type == curr_sort_type) { cor { applySortType(type, navigator) } }
        }
        Spacer(Modifier.padding(4.dp).background(th.color_onBack))
    }
}
