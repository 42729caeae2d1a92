/*
 * Builds the lower half of the drug guide's home screen with Jetpack Compose, driven by the shared
 * DrugGuideAppState.curr_bottom_state flow. BottomArea collects that state and hands it to RVarea,
 * which lays out one LazyColumn: search type chips, a result count, the search history row,
 * shortcut chips, previously seen drugs and then the current drugs. While the state or its drug
 * list is null, RVarea shows a spinner instead. Over the list sit a droplet button that flips
 * DrugGuideAppState.subContent_expanded and an overlay that clears focus while the keyboard is up.
 * Click lambdas are built once in RVarea and passed down to the rows, which forward them to
 * o_bottom and o_bookmarks; History_popup shows the full history as wrapping chips.
 */
package io.norlero.jordandrugguide

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.ui.theme.th
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BottomAreaStateClass
import unnamed.DrugGuideAppState
import unnamed.Search_history_item

@Composable
fun BottomArea(modifier: Modifier, navigator: DestinationsNavigator) {
    // Recomposes BottomArea on every emission; a null value is passed on as is and makes RVarea
    // show its loading view.
    val bottom_state = DrugGuideAppState.curr_bottom_state.collectAsState()
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Box draws its children in order, so the list comes first and the droplet and focus
        // overlay declared after it are drawn on top of it.
        RVarea(
            navigator = navigator,
            basc = bottom_state.value,
        )

        // Only an exact true shows the droplet, so a null state counts as hidden; it grows from
        // scale 0 on entry and shrinks back to 0 on exit, 200 ms each way.
        AnimatedVisibility(
            visible = bottom_state.value?.is_droplet_shown == true,
            enter = scaleIn(
                animationSpec = tween(200),
                initialScale = 0f
            ),
            exit = scaleOut(
                animationSpec = tween(200),
                targetScale = 0f
            )
        ) {
            // The droplet opens and closes the panel above the list, as its arrow shows.
            val toggleSubContentClick: () -> Unit = { DrugGuideAppState.subContent_expanded.value = !DrugGuideAppState.subContent_expanded.value }
            // Modifier order matters: the click sits before any padding, so the full 40dp square
            // takes taps. The first 6dp padding leaves a 28dp blue circle, and the second 4dp
            // padding leaves a 20dp area for the icon.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.TopCenter)
                    .clickableNoRipple { toggleSubContentClick() }
                    .padding(6.dp)
                    .clip(CircleShape)
                    .background(th.color_blue100)
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                // Collected inside the droplet, so a flip of the flag recomposes only this small
                // box and not the whole bottom area.
                val is_subContent_expanded = DrugGuideAppState.subContent_expanded.collectAsState()
                if (is_subContent_expanded.value)
                    Icon(
                        modifier = Modifier.fillMaxSize(),
                        imageVector = Icons.Filled.ExpandLess,
                        contentDescription = null,
                        tint = th.color_whitish
                    )
                else
                    Icon(
                        modifier = Modifier.fillMaxSize(),
                        imageVector = Icons.Filled.ExpandMore,
                        contentDescription = null,
                        tint = th.color_whitish
                    )
            }
        }

        // Declared last so that, when present, it lies above both the list and the droplet.
        Overlay_to_clear_focus()
    }
}

/**
 * A fixed row of three shortcut chips; horizontalScroll lets it scroll sideways when the chips are
 * wider than the 40dp-high bar allows.
 */
@Composable
fun Extra_bar_comp(
    onEncyclopediaClick: () -> Unit,
    onCategoriesClick: () -> Unit,
    onBookmarksClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(th.color_back)
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Each ChipComp gets an empty lambda as its fifth argument and the click handler as its
        // last; this first chip calls onCategoriesClick.
        ChipComp(
            Modifier,
            th.color_graylight100,
            th.color_graymedium100,
            "أقسام الأدوية",
            {},
            onCategoriesClick,
        )


        Spacer(Modifier.width(8.dp))

        ChipComp(
            Modifier,
            th.color_graylight100,
            th.color_graymedium100,
            "Bookmarks",
            {},
            onBookmarksClick,
        )


        Spacer(Modifier.width(8.dp))

        ChipComp(
            Modifier,
            th.color_graylight100,
            th.color_graymedium100,
            "medscape",
            {},
            onEncyclopediaClick,
        )
    }
}

@Composable
fun RVarea(
    navigator: DestinationsNavigator,
    basc: BottomAreaStateClass?,
) {
    val context = LocalContext.current

    // o_bookmarks.bookmarksState is collected here, once for the whole list, instead of in every
    // row.
    val bookmarksState = o_bookmarks.bookmarksState.collectAsState()
    // derivedStateOf rebuilds the id set only when the bookmarks change, and each row then checks
    // membership in the set instead of scanning the drug list.
    val bookmarked_drugitems_ids by remember {
        derivedStateOf {
            bookmarksState.value.drugitems.map { it.id }.toSet()
        }
    }


    val selection_mode = o_bookmarks.selection_mode.collectAsState()
    val selected_ids = o_bookmarks.selected_ids.collectAsState()
    // Keyed on the State holders, not their values, so the lambda is built once and reads the
    // current mode and ids each time it is called. With selection on and ids {3, 7}, isSelected(3)
    // is true and isSelected(5) is false; with selection off every id gives null, which tells the
    // row there is no check box.
    val isSelected = remember(selection_mode, selected_ids) {
        { id: Int ->
            if (selection_mode.value) {
                id in selected_ids.value
            } else null
        }
    }
    val onSelectNewValue: (Int, Boolean) -> Unit = { id, selected -> o_bookmarks.onSelectNewValue(id, selected) }

    // Remembered per navigator, so children get the same lambda instance across recompositions;
    // onCategoriesClick and onHistoryItemClick below are rebuilt on each pass.
    val onBookmarksClick = remember(navigator) {
        { o_bottom.onBookmarksClick(navigator) }
    }
    val onCategoriesClick: () -> Unit = { o_bottom.onCategoriesClick(navigator) }
    val onEncyclopediaClick = remember(navigator) {
        { o_bottom.onEncyclopediaClick(navigator) }
    }

    val onHistoryClick = remember(navigator) {
        { o_bottom.onHistoryClick(navigator) }
    }
    val onHistoryItemClick: (Search_history_item) -> Unit = { item -> o_bottom.onHistoryItemClick(item) }


    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(th.color_back),
        contentAlignment = Alignment.TopStart,
    ) {

        // A null drug list, like a null state, picks the loading branch further down.
        val dci = basc?.curr_drugItems
        // Created before the branch, so the scroll position is kept while the view switches
        // between the spinner and the list.
        val listState  = rememberLazyListState()


        // The explicit function type makes the remembered lambda match DrugItemComp's parameter;
        // each click runs o_bottom.onDrugItemClick inside cor.
        val on_item_click = remember<(DrugItem) -> Unit>(navigator) {
            { drugitem: DrugItem -> cor { o_bottom.onDrugItemClick(drugitem, navigator) } }
        }
        val on_img_click = remember<(String) -> Unit>(navigator) {
            { img_id: String -> cor { o_bottom.onImgClick(navigator, img_id) } }
        }
        val on_bookmark_click: (DrugItem) -> Unit = { drugitem -> o_bookmarks.onBookmarkClick(drugitem) }

        // Scroll the list back to the top whenever a scroll request is emitted
        LaunchedEffect(true) {
            // Starts once and keeps collecting until RVarea leaves composition; each emission
            // jumps straight to the first item without animation.
            DrugGuideAppState.scroll_top.collect { listState.scrollToItem(0) }
        }


        if (basc != null && dci != null) {
            // Keyed on Unit inside the branch, so it runs each time the list branch enters
            // composition, for instance when the state first turns non-null, and loads bookmarks
            // on the IO dispatcher.
            LaunchedEffect(Unit) {
                CoroutineScope(Dispatchers.IO).launch {
                    o_bookmarks.loadBookmarks()

                }
            }

            // The 200dp bottom padding leaves that much empty space after the last row.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 200.dp),
            ) {

                // The search type chips are always item 0, which is where the scroll_top jump
                // lands.
                item { ClassificationChips() }

                if (basc.show_top_blank_area) {
                    item { TopBlankArea(dci = dci) }
                }

                // One flag gates the history heading, the history chips, the shortcut bar and the
                // divider together.
                if (basc.show_search_history_and_extrabar) {
                    item { History_bar() }

                    // The chip row is skipped when the history is empty; History_bar makes the
                    // same check on its own.
                    if (basc.curr_search_history_items.isNotEmpty()) {
                        item {
                            History_bar_comp(
                                curr_search_history_items = basc.curr_search_history_items,
                                navigator = navigator,
                                onHistoryItemClick = onHistoryItemClick,
                                onHistoryClick = onHistoryClick,
                            )
                        }
                    }


                    item {
                        Extra_bar_comp(
                            onEncyclopediaClick = onEncyclopediaClick,
                            onCategoriesClick = onCategoriesClick,
                            onBookmarksClick = onBookmarksClick,
                        )
                    }


                    item {
                        Divider(
                            modifier = Modifier.padding(
                                horizontal = 0.dp,
                                vertical = 10.dp
                            ),
                            color = th.color_whitish,
                            thickness = 1.dp
                        )
                    }
                }


                // Previously seen drugs appear only when there are current results too and the
                // history list is not empty.
                if (basc.show_history_drugs
                    && dci.isNotEmpty() && basc.history_drugItems.isNotEmpty()
                ) {
                    // LazyColumn keys must be unique, so distinctBy keeps only the first item per
                    // id. The history_ prefix gives a drug present in both lists two distinct
                    // keys, for example "history_12" here and the Int 12 below.
                    val items = basc.history_drugItems.distinctBy { it.id }
                    // Both sections share the "drugitem" content type, so compositions of rows can
                    // be reused between them.
                    items(
                        count = items.size,
                        key = { "history_" + items[it].id },
                        contentType = { "drugitem" },
                    ) { idx ->
                        DrugItemComp(
                            item = items[idx],
                            idx = idx,
                            isSelected = isSelected,
                            on_img_click,
                            on_item_click,
                            on_bookmark_click,

                            bookmarked_drugitems_ids,
                            onSelectNewValue = onSelectNewValue,
                        )
                    }
                    item {
                        Divider(
                            modifier = Modifier.padding(
                                horizontal = 0.dp,
                                vertical = 15.dp
                            ),
                            color = th.color_graylight100
                        )
                    }
                }


                if (dci.isNotEmpty()) {
                    // The same distinctBy is needed here; these keys are plain Int ids, which
                    // never equal the String keys of the history section.
                    val items = dci.distinctBy { it.id }
                    items(
                        count = items.size,
                        key = { items[it].id },
                        contentType = { "drugitem" },
                    ) { idx ->
                        DrugItemComp(
                            item = items[idx],
                            idx = idx,
                            isSelected = isSelected,
                            on_img_click,
                            on_item_click,
                            on_bookmark_click,

                            bookmarked_drugitems_ids,
                            onSelectNewValue = onSelectNewValue,
                        )
                    }
                }
            }
        } else {
            // The loading view fills the area and centres a spinner above a short message.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(th.color_back),
                contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        color = th.color_blue100,
                        strokeWidth = 4.dp,
                        backgroundColor = Color.Transparent,
                        strokeCap = StrokeCap.Round,
                    )

                    Spacer(Modifier.height(15.dp))

                    Text(fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Normal,
                        color = th.color_graymedium100,
                        fontSize = 16.sp,
                        text = "Loading database, please wait...")
                }
            }
        }
    }
}


/**
 * Shows a History chip, at most the five first history entries and, when there are more than five,
 * a See all chip. With eight entries that is seven chips: History, five entries and See all.
 */
@Composable
fun History_bar_comp(
    curr_search_history_items: List<Search_history_item>?,
    navigator: DestinationsNavigator,
    onHistoryItemClick: (Search_history_item) -> Unit,
    onHistoryClick: () -> Unit,
) {
    // Scrollable Search History Items


    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentPadding = PaddingValues(end = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        item {
            ChipComp(
                Modifier,
                th.color_graylight100.copy(alpha = 0.3f),
                th.color_graymedium100.copy(alpha = 0.5f),
                "History",
                {},
                onHistoryClick,
            )
        }

        // take(5) is applied in both the count and the lookup, so every index lies inside the same
        // five-entry slice.
        items(curr_search_history_items!!.take(5).size) { idx ->
            val item = curr_search_history_items.take(5)[idx]
            // The label is the search text; for any type other than trade, the type's string form
            // is added in parentheses after a colon.
            ChipComp(
                Modifier,
                th.color_blue100.copy(alpha = 0.2f),
                th.color_blue100.copy(alpha = 0.5f),
                ( item.search_text
                        + if (item.search_type != _search_type.trade)
                            ": (" + item.search_type +")"
                        else "" ),
                {},
                { onHistoryItemClick(item) },
            )
        }

        // See all calls o_bottom.onHistoryClick with the navigator directly, the same call that
        // RVarea's onHistoryClick makes.
        if (curr_search_history_items.size > 5) {
            item {
                ChipComp(
                    Modifier,
                    th.color_graylight100.copy(alpha = 0.3f),
                    th.color_graymedium100.copy(alpha = 0.5f),
                    "See all",
                    {},
                    { o_bottom.onHistoryClick(navigator) },
                )
            }
        }
    }
}


@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)
@Composable
fun History_popup(navigator: DestinationsNavigator) {
    val bottom_state = DrugGuideAppState.curr_bottom_state.collectAsState()
    // A null state or history list becomes empty, so the popup then shows only its heading.
    val curr_search_history_items = bottom_state.value?.curr_search_history_items ?: emptyList()

    PopupTemplateScrollable(navigator) {
        Spacer(Modifier.height(8.dp))
        Text(
            "History",
            color = th.color_graydark,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(8.dp))

        // Use FlowRow for wrapping Chips
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            curr_search_history_items.forEach { search_history_item ->
                val onClick: () -> Unit = remember(
                    search_history_item,
                    navigator
                ) { { o_bottom.onHistoryPopupItemClick(search_history_item, navigator) } }

                Chip(
                    onClick = onClick,
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
                    shape = RoundedCornerShape(50),
                    colors = ChipDefaults.chipColors(
                        backgroundColor = th.color_graymedium100.copy(alpha = 0.2f),
                        contentColor = th.color_graydark,
                    )
                ) {
                    // Same label rule as in History_bar_comp: trade searches show the bare text,
                    // other types add the type in parentheses.
                    val txt = if (search_history_item.search_type == _search_type.trade)
                        search_history_item.search_text
                    else search_history_item.search_text + ": (" + search_history_item.search_type + ")"
                    Text(txt)
                }

            }
        }

        Spacer(Modifier.height(20.dp))
    }
}

/** While the keyboard is up, a tap anywhere on the list takes the focus off the search field. */
@Composable
fun BoxScope.Overlay_to_clear_focus() {
    val focusManager = LocalFocusManager.current
    // Starts false and is set from whatever value isKeyboardVisible passes to its callback.
    var keyboard_open by remember { mutableStateOf(false) }
    isKeyboardVisible { keyboard_open = it }
    if (keyboard_open) {
        // matchParentSize covers the enclosing Box exactly without changing its size, so taps land
        // on this layer and clear focus instead of reaching the list.
        Box(Modifier.matchParentSize().clickableNoRipple { focusManager.clearFocus() })
    }
}

/** The search types as chips; the current one is filled, a tap chooses another. */
@Composable
fun ClassificationChips() {
    val ctx = LocalContext.current
    val curr_search_type by DrugGuideAppState.curr_search_type.collectAsState()
    Row(
        Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // One chip per entry of searchtype_items; the current type gets blue with white text, the
        // others light gray with dark text.
        searchtype_items.forEach { type ->
            ChipComp(
                Modifier,
                if (type == curr_search_type) th.color_blue100 else th.color_graylight100,
                if (type == curr_search_type) th.color_white1 else th.color_graydark,
                when (type) {
                    _search_type.trade -> "Trade N."
                    _search_type.sci -> "Generic N."
                    _search_type.tags -> "Tags"
                    _search_type.uses -> "Uses"
                },
                {},
                DropmenuSearchTypeAction(type, ctx),
            )
        }
    }
}

/** Above the results of a search: how many drugs were found. */
@Composable
fun TopBlankArea(dci: List<DrugItem>) {
    // Counts the list as given, before RVarea drops repeated ids, so ten items with one repeated
    // id read "10 results" over nine rows.
    Text(
        "${dci.size} results",
        Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        color = th.color_graymedium100,
        fontSize = 14.sp,
        fontStyle = FontStyle.Italic
    )
}

/** The heading of the search history row, shown once there is a history. */
@Composable
fun History_bar() {
    val bottom_state = DrugGuideAppState.curr_bottom_state.collectAsState()
    // Shows the heading only when the state and its history are both non-null and the history has
    // at least one entry.
    if (bottom_state.value?.curr_search_history_items?.isNotEmpty() == true) {
        Text(
            "Search history",
            Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            color = th.color_graydark,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/** One drug of the home list: its card, with a check box in selection mode. */
@Composable
fun DrugItemComp(
    item: DrugItem,
    idx: Int,
    isSelected: (Int) -> Boolean?,
    on_img_click: (String) -> Unit,
    on_item_click: (DrugItem) -> Unit,
    on_bookmark_click: (DrugItem) -> Unit,
    bookmarked_drugitems_ids: Set<Int>,
    onSelectNewValue: (Int, Boolean) -> Unit,
) {
    // is_bookmarked is a lookup in the precomputed id set. is_selected is true, false or null as
    // isSelected decides. onSelectNewValue is bound to this item's id, so RvItem only passes the
    // new value.
    RvItem(
        obj = item,
        onImgClick = on_img_click,
        onItemClick = on_item_click,
        onBookmarkClick = on_bookmark_click,
        is_bookmarked = item.id in bookmarked_drugitems_ids,
        is_selected = isSelected(item.id),
        onSelectNewValue = { onSelectNewValue(item.id, it) }
    )
}
