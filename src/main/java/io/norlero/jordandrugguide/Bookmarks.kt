/*
 * Shows the bookmarks screen and the two dialogs for creating and editing bookmark groups.
 * Bookmarks_main stacks a floating add button over Bookmarks_column, which reads the bookmark
 * state and the selection flows from o_bookmarks. It draws each group with GroupItem, then at most
 * 20 loose drug items, or a hint when both lists are empty. Clicks are passed down as lambdas that
 * navigate, launch coroutines or call handlers defined elsewhere, so the composables keep no
 * bookmark data of their own. The dialogs are reached through generated destinations: the add
 * button opens Add_group_dialog, and a group's "Edit group" link opens Edit_group_dialog with that
 * group's name.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.norlero.jordandrugguide.destinations.Add_group_dialogDestination
import io.norlero.jordandrugguide.destinations.Det_imgDestination
import io.norlero.jordandrugguide.destinations.Edit_group_dialogDestination
import io.norlero.jordandrugguide.det.odet
import io.norlero.jordandrugguide.ui.theme.th

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Top-level bookmarks screen: a Box whose first child is the bar plus scrolling list, with the
 * add-group button and Selection_msg drawn on top of it in that order.
 */
@Composable
fun Bookmarks_main (navigator: DestinationsNavigator){

    // Opens the create-group dialog; the dialog itself calls o_bookmarks.add_group and pops back
    // to this screen.
    val onAddGroupClick: () -> Unit = { navigator.navigate(Add_group_dialogDestination) }

    // A Box rather than a Column, so the button and Selection_msg can overlap the list instead of
    // taking space below it.
    Box(modifier=Modifier.fillMaxSize()) {

        Column(modifier = Modifier.fillMaxSize()) {

            TopBar(title = "Bookmarks", on_back_click = { navigator.navigateUp() })
            Bookmarks_column(navigator=navigator)
        }

        // Aligned to BottomCenter of the Box, so it floats over the list and stays put while the
        // list scrolls.
        TextButton(
            onClick = onAddGroupClick,
            modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = th.color_blue100,
                contentColor = th.color_white1
            ),
            elevation = ButtonDefaults.elevation(defaultElevation = 2.dp, pressedElevation = 0.dp, disabledElevation = 0.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        ) {

            Icon (imageVector = Icons.Filled.Add, contentDescription = null, tint = th.color_white1, modifier = Modifier.padding(horizontal = 2.dp))
            Text("Add bookmark group", style=odet.typos.typo_body1_14semibold.copy(color = th.color_white1))

        }

        // Placed last in the Box, so it is drawn above both the list and the add button.
        Selection_msg()
    }

}



/**
 * Builds the scrolling body. Groups come first, followed by a divider; then up to 20 root drug
 * items; then the empty-state hint when both are empty. Each section reads the latest value of the
 * collected state on every recomposition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Bookmarks_column(navigator: DestinationsNavigator){

    // Collected as Compose state, so every new value from the flow recomposes this column.
    val state = o_bookmarks.bookmarksState.collectAsState()
    val onAddDrugsClick: (BookmarkGroup) -> Unit = BookmarksColumnAddDrugsClick

    val selection_mode = o_bookmarks.selection_mode.collectAsState()
    val selected_ids = o_bookmarks.selected_ids.collectAsState()

    // Three-valued result: null means selection mode is off, true or false means it is on and
    // tells whether the id is picked. Example: mode on and selected_ids {3, 7} gives 7 -> true and
    // 5 -> false; with mode off every id gives null.
    val isSelected: (Int) -> Boolean? = { item_id ->
        if (selection_mode.value) {
            // if selectionMode is ON, return true/false if the current item id is in selected_ids
            selected_ids.value.contains(item_id)
        } else {
            // return null if we're not on selection mode
            null
        }
    }

    val onSelectNewValue: (Int, Boolean) -> Unit = BookmarksColumnSelectNewValue

    // Passes the State holder rather than its current value, so showAllDrugItems reads whatever
    // the state holds when the coroutine runs. The coroutine runs in a scope built on main_job.
    val onShowAllDrugItemsClick:() -> Unit = { CoroutineScope(main_job).launch { showAllDrugItems(state, navigator) } }
    val onDeleteClick_inRoot: (DrugItem) -> Unit = BookmarksColumnDeleteInRoot
    val onDeleteClick_inGroup: (BookmarkGroup, DrugItem) -> Unit = BookmarksColumnDeleteInGroup

    // The group is identified to the dialog only by its name, which becomes the dialog's groupName
    // argument.
    val onEditGroupClick:(BookmarkGroup) -> Unit = { navigator.navigate(Edit_group_dialogDestination(it.name)) }

    // Each item click starts a new coroutine on Dispatchers.IO that runs odet.onItemClick with the
    // navigator.
    val on_item_click: (DrugItem) -> Unit = { item -> CoroutineScope(Dispatchers.IO).launch { odet.onItemClick(clicked_item = item, navigator = navigator) } }
    val on_img_click: (String) -> Unit = { imgId -> navigator.navigate(Det_imgDestination(imgId)) }
    // main_job is passed as the coroutine scope argument; the handler decides what to launch
    // there.
    val on_bookmark_click: (DrugItem) -> Unit = { odet.onBookmarkClick(item=it, coroutineScope = main_job) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 8.dp)
            .verticalScroll(rememberScrollState())

    ) {

        Spacer(Modifier.height(16.dp))

        // The groups section, and the divider that follows it, appear only when there is at least
        // one group, so a list with only root items starts without a divider.
        if ( ! state.value.groups.isNullOrEmpty()) {

            for( item_group in state.value.groups) {

                GroupItem(
                    group = item_group,
                    onAddDrugsClick = onAddDrugsClick,
                    onDeleteClick_inGroup = onDeleteClick_inGroup,
                    onEditGroupClick = onEditGroupClick,
                    onImgClick = on_img_click,
                    onItemClick = on_item_click,
                    onBookmarkClick = on_bookmark_click
                    )

                Spacer(Modifier.height(8.dp))

            }
            Spacer(Modifier.height(8.dp))
            Divider()
            Spacer(Modifier.height(8.dp))
        }

        if ( ! state.value.drugitems.isNullOrEmpty()) {

            // Only the first 20 root items are rendered. With 25 items, items 1–20 show and the
            // button reads "Show all 25 bookmarks". With exactly 20, show_more is false and no
            // button appears.
            val show_more: Boolean = state.value.drugitems.size > 20
            for(itm in state.value.drugitems.take(20)) {
                // Root items are given is_bookmarked=false. The per-item select lambda binds
                // itm.id, so the shared handler learns which item changed.
                RvItemCompact(
                    obj=itm, onImgClick=on_img_click, onItemClick=on_item_click, onBookmarkClick=on_bookmark_click,
                    is_bookmarked=false, is_selected=isSelected(itm.id), onSelectNewValue={ isSelected -> onSelectNewValue(itm.id, isSelected) }, onDeleteClick=onDeleteClick_inRoot
                )

            }
            if (show_more) {
                Spacer(Modifier.height(8.dp))

                TextButton(
                    onClick = onShowAllDrugItemsClick,
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = th.color_blue100,
                        contentColor = th.color_white1
                    ),

                    elevation = ButtonDefaults.elevation(defaultElevation = 2.dp, pressedElevation = 0.dp, disabledElevation = 0.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    Text("Show all ${state.value.drugitems.size} bookmarks", style=odet.typos.typo_body1_14semibold.copy(color = th.color_white1))

                }
            }
            // A large bottom gap gives scroll room so the last rows can move clear of the add
            // button floating at the bottom of Bookmarks_main. It is added only when root items
            // exist.
            Spacer(Modifier.height(200.dp))

        }

        // The hint shows only when both lists are empty. If either list has entries, the hint is
        // skipped.
        if (state.value.groups.isNullOrEmpty() && state.value.drugitems.isNullOrEmpty()) {

            Spacer(Modifier.height(8.dp))

            Text("No bookmarks yet", modifier=Modifier.padding(8.dp), style=odet.typos.typo_body1_14semibold.copy(fontSize = 18.sp,))

            // FlowRow lets the text, icon and text wrap onto new lines on narrow screens. With
            // maxItemsInEachRow at Int.MAX_VALUE, only the available width decides where a row
            // breaks.
            FlowRow(
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Center,
                maxItemsInEachRow = Int.MAX_VALUE,

                ) {

                Text("To add a bookmark tap on", modifier = Modifier.padding(8.dp), style = odet.typos.typo_body1_14semibold)
                Icon(imageVector = Icons.Filled.BookmarkBorder, contentDescription = "bookmark", modifier=Modifier.size(20.dp),tint = th.color_blue100_bright1)
                Text("icon in the drug card", modifier = Modifier.padding(8.dp), style = odet.typos.typo_body1_14semibold)


            }


        }


    }



}

/**
 * One collapsible group card. Tapping the header toggles a local expanded flag; when it is set,
 * the drug rows and the add and edit links are emitted below the header into the caller's Column.
 * It is declared on ColumnScope so the header and body stack in that Column. The opt-in is for the
 * clickable Surface overload.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColumnScope.GroupItem(
    group: BookmarkGroup, onAddDrugsClick: (BookmarkGroup) -> Unit, onDeleteClick_inGroup: (BookmarkGroup, DrugItem) -> Unit,
    onEditGroupClick: (BookmarkGroup) -> Unit,
    onImgClick: (String) -> Unit, onItemClick: (DrugItem) -> Unit, onBookmarkClick: (DrugItem) -> Unit
){

    // Local UI state, not stored in o_bookmarks. It is remembered by call position inside the
    // caller's loop, so it follows the slot rather than the group name.
    var expanded by remember { mutableStateOf(false) }
    val drugitems = group.drugitems

    // Same tri-state selection lookup as in Bookmarks_column, repeated here so the rows inside
    // groups show the same selection marks as the root rows.
    val selection_mode = o_bookmarks.selection_mode.collectAsState()
    val selected_ids = o_bookmarks.selected_ids.collectAsState()

    val isSelected: (Int) -> Boolean? = { item_id ->
        if (selection_mode.value) {
            // if selectionMode is ON, return true/false if the current item id is in selected_ids
            selected_ids.value.contains(item_id)
        } else {
            // return null if we're not on selection mode
            null
        }
    }

    // Receives the item id and the new checked value; the row lambda below supplies the id.
    val onSelectNewValue:(item_id: Int, is_currently_selected: Boolean) -> Unit = GroupItemOnSelectNewValue



    // The whole header is the toggle target. The border switches to the bright blue while expanded
    // as a visual cue.
    Surface (
        onClick = { expanded = !expanded },
        color = th.color_onBack,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),

        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, color = if (expanded) th.color_blue100_bright1 else th.color_graylight100),

        elevation = 2.dp,

        ) {


        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 15.dp)
        ) {

            // weight(1f) gives the icon and name all leftover width, which pushes the count row to
            // the far end.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .weight(1f)

            ) {

                Icon(
                    imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = "expand",
                    modifier = Modifier.size(20.dp),
                    tint = th.color_graydark
                )

                Spacer(Modifier.width(8.dp))

                Text(
                    group.name,
                    style = odet.typos.typo_body1_14semibold,
                )

            }

            Row(
                verticalAlignment = Alignment.Top,
            ) {


                // The count is hidden for an empty group rather than shown as 0.
                if ( ! group.drugitems.isNullOrEmpty())
                Text(group.drugitems.size.toString(), modifier= Modifier.padding( horizontal=8.dp), style = odet.typos.typo_body1_14semibold.copy(color = th.color_graydark, fontStyle = FontStyle.Italic))



            }

        }

    }

    // The body is composed only while expanded. A collapsed group emits just its header.
    if (expanded) {

        if (drugitems.isNotEmpty()) {

            Spacer(Modifier.height(4.dp))

            // The start padding indents the rows under the header.
            Box(modifier = Modifier.fillMaxWidth().padding(start = 20.dp)) {

                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {

                    // End-aligned links above the rows, letting the user add drugs or edit the
                    // group when it already has items.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End,
                        modifier = Modifier //Row Insider Column
                            .fillMaxWidth()
                            .padding(
                                horizontal = 8.dp,
                            ),
                    ) {

                        Text(
                            buildAnnotatedString {
                                withStyle(SpanStyle(fontStyle = FontStyle.Italic,)){append("Add drugs")}
                            },
                            modifier = Modifier.padding(8.dp).clickable(onClick = { onAddDrugsClick(group) }),
                            style = odet.typos.typo_showmore
                        )

                        Text(buildAnnotatedString {
                            withStyle(SpanStyle(fontStyle = FontStyle.Italic,)){append("Edit group")}
                        },
                            modifier = Modifier.padding(8.dp).clickable(onClick = { onEditGroupClick(group) }),
                            style = odet.typos.typo_showmore
                        )



                    }

                    // Each row's delete is bound to both this group and the item, so the handler
                    // removes it from this group only. is_bookmarked is not passed here, so
                    // RvItemCompact's default applies.
                    for(itm in group.drugitems) {

                        RvItemCompact(
                            obj=itm, onImgClick=onImgClick, onItemClick=onItemClick, onBookmarkClick=onBookmarkClick,
                            is_selected=isSelected(itm.id), onSelectNewValue={ newValue ->onSelectNewValue(itm.id, newValue)},
                            onDeleteClick={onDeleteClick_inGroup(group, itm)}
                        )

                    }

                }

            }

            Spacer(Modifier.height(8.dp))

        }
        else {
            // Empty group: a message plus the same two links, centred, so an empty group can still
            // be filled or edited.
            Spacer(Modifier.height(4.dp))
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth()
            ) {

                Text("No drugs in this group", style = odet.typos.typo_body1_14semibold.copy(color = th.color_graydark))

                Spacer(Modifier.width(16.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier //Row Insider Column
                        .fillMaxWidth()
                        .padding(
                            horizontal = 8.dp,
                        ),

                    ) {

                    Text(
                        buildAnnotatedString {
                            withStyle(SpanStyle(fontStyle = FontStyle.Italic,)){append("Add drugs")}
                        },
                        modifier = Modifier.padding(8.dp).clickable(onClick = { onAddDrugsClick(group) }),
                        style = odet.typos.typo_showmore
                    )

                    Text(buildAnnotatedString { withStyle(SpanStyle(fontStyle = FontStyle.Italic,)){append("Edit group")} },
                        modifier = Modifier.padding(8.dp).clickable(onClick = { onEditGroupClick(group) }),
                        style = odet.typos.typo_showmore
                    )


                }
                Spacer(Modifier.height(8.dp))

            }

        }


    }

}

/**
 * Dialog for naming a new group. The text lives only in this composable until Add is pressed.
 */
@Composable
fun Add_group_dialog(navigator: DestinationsNavigator) {

    // Starts empty each time the dialog enters composition.
    var new_name by remember{mutableStateOf("")}

    PopupTemplateFullHeight(navigator=navigator) {
        Text("Create new Group", style = odet.typos.typo_body1_14semibold.copy(fontSize = 16.sp))
        Spacer(Modifier.height(20.dp))

        TextField(
            value = new_name, onValueChange = { new_name = it },
            modifier = Modifier.padding(horizontal = 10.dp).clip(RoundedCornerShape(4.dp)).shadow(4.dp, RoundedCornerShape(4.dp)),
            textStyle = odet.typos.typo_body1_14semibold,
            placeholder={Text("New group name", style=odet.typos.typo_body1_14semibold.copy(color=th.color_graymedium100))},

            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),

            singleLine = true,
            maxLines = 1,

            colors = TextFieldDefaults.textFieldColors(
                textColor = th.color_graydark,
                backgroundColor = th.color_white1,
                cursorColor = th.color_graydark,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
        )

        Spacer(Modifier.height(20.dp))

        // The order matters: add_group receives the typed name before the field is cleared, and
        // navigateUp closes the dialog afterwards.
        TextButton(
            onClick = {
                o_bookmarks.add_group(new_name)
                new_name = ""
                navigator.navigateUp()
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = th.color_blue50,
                contentColor = th.color_white1,
                disabledBackgroundColor = th.color_graylight,
                disabledContentColor = th.color_graymedium50
            ),
            elevation = ButtonDefaults.elevation(defaultElevation = 2.dp,),
            enabled = new_name.isNullOrBlank().not(),

            ) {

            // The label colour follows the same blank check as enabled, so it greys out together
            // with the button.
            Text("Add", style=odet.typos.typo_body1_14semibold.copy(color = if (new_name.isBlank()) th.color_graymedium50 else th.color_white1))

        }
    }

}

/**
 * Dialog for renaming or deleting the group named groupName, which is the name passed in from the
 * group's "Edit group" link.
 */
@Composable
fun Edit_group_dialog(navigator: DestinationsNavigator, groupName: String) {

    // The MutableState holder is kept as its own value so it can be handed to renameGroupClick;
    // the delegated var is used for plain reads and writes in this function.
    val new_name_state = remember{mutableStateOf("")}
    var new_name by new_name_state

    PopupTemplateFullHeight(navigator=navigator) {

        Text("Edit Group", style = odet.typos.typo_body1_14semibold.copy(fontSize = 16.sp))
        Spacer(Modifier.height(10.dp))

        // Shows the current name above the field, because the field starts empty instead of
        // pre-filled.
        Text(groupName, style = odet.typos.typo_body1_14semibold.copy(fontSize = 14.sp))
        Spacer(Modifier.height(20.dp))

        TextField(
            value = new_name, onValueChange = { new_name = it },
            modifier = Modifier.padding(horizontal = 10.dp).clip(RoundedCornerShape(20)).border(1.dp, color =th.color_graymedium100, RoundedCornerShape(20)),
                textStyle = odet.typos.typo_body1_14semibold,
            placeholder={Text("New group name?", style=odet.typos.typo_body1_14semibold.copy(color=th.color_graymedium100))},

            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),

            maxLines = 1,

            shape = RoundedCornerShape(20),
            colors = TextFieldDefaults.textFieldColors(
                textColor = th.color_graydark,
                backgroundColor = th.color_white1,
                cursorColor = th.color_graydark,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
        )

        Spacer(Modifier.height(30.dp))

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly){
            // renameGroupClick is called during composition and its return value becomes the
            // onClick, so it is evaluated again on each recomposition. It receives the state
            // holder itself.
            TextButton(
                onClick = renameGroupClick(groupName, new_name_state, navigator),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = th.color_blue50,
                    contentColor = th.color_white1,
                    disabledBackgroundColor = th.color_graylight,
                    disabledContentColor = th.color_graymedium100
                ),
                elevation = ButtonDefaults.elevation(defaultElevation = 2.dp),
                enabled = new_name.isNullOrBlank().not(),
                contentPadding = PaddingValues(horizontal = 15.dp, vertical = 7.dp),

                ) {

                Text("Rename", style=odet.typos.typo_body1_14semibold.copy(color = if (new_name.isBlank()) th.color_graymedium100 else th.color_white1))

            }

            Spacer(Modifier.width(20.dp))

            // deleteGroupClick also builds the click handler at composition. This button has no
            // enabled condition, so delete is available whatever is typed.
            TextButton(
                onClick = deleteGroupClick(groupName, navigator),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = th.color_red,
                    contentColor = th.color_white1,
                    disabledBackgroundColor = th.color_graylight,
                    disabledContentColor = th.color_graymedium50
                ),
                elevation = ButtonDefaults.elevation(defaultElevation = 2.dp),
                contentPadding = PaddingValues(horizontal = 15.dp, vertical = 7.dp),

                ) {

                Text("Delete", style=odet.typos.typo_body1_14semibold.copy(color = if (new_name.isBlank()) th.color_graymedium50 else th.color_white1))

            }
        }


    }

}
