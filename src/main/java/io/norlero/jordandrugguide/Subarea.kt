/*
 * Draws a selection panel that runs entirely off the shared flow DrugGuideAppState.sub_area_state.
 * It shows a title, an optional back pill, select-all and select-none controls with a counter, a
 * three-row horizontally scrolling grid of tag pills, and an optional search button. The panel
 * keeps no selection of its own: it renders whatever the state holds and recomposes when the flow
 * emits. Going back works by writing the stored back_state into that same flow. Select all, select
 * none and item taps pass the state and the action_onTagsSelected callback to builder functions,
 * then invoke what those return. subContentItem and subContentItemColored are reusable pill
 * widgets that show a check mark when selected.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norlero.jordandrugguide.ui.theme.th as ThemeTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DrugGuideAppState

/**
 * action_onTagsSelected is passed on to the select-all, select-none and per-item handlers.
 * search_action receives the selected index set when the search button is tapped.
 */
@Composable
fun SubArea(
    action_onTagsSelected: (Set<Int>) -> Unit,
    search_action: (Set<Int>) -> Unit
) {
    // collectAsState subscribes to the flow, so every new value assigned to sub_area_state
    // recomposes this panel, including the back_state written below.
    val state = DrugGuideAppState.sub_area_state.collectAsState()
    // These locals are a snapshot for this composition. The search click handler reads state.value
    // again at click time, so it sees the latest selection rather than this snapshot.
    val title = state.value.title
    val items = state.value.items
    val selected_idxs = state.value.selected_idxs

    // The column has no horizontal padding. Each child adds its own 10dp, and the grid applies it
    // as contentPadding, so scrolled pills can run to the screen edges instead of being cut at an
    // inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeTokens.color_blue100)
            .padding(horizontal = 0.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 0.dp), // adjust padding as needed
            contentAlignment = Alignment.Center
        ) {
            // Long titles wrap to at most two lines and then end in an ellipsis.
            Text(
                text = title,
                color = ThemeTokens.color_whitish,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        // The back pill appears only when the state holds a previous state. Its label uses
        // state.value.extra, so extra = "antibiotics" shows "back to antibiotics".
        if(state.value.back_state != null){
            // back button
            Box(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 4.dp)
                    .clip(RoundedCornerShape(50))
                    .background(ThemeTokens.color_blue70)
                    .clickable{
                        // One assignment restores the whole previous state object, which swaps
                        // title, items and selection together. The !! assumes back_state is still
                        // non-null when the tap happens.
                        DrugGuideAppState.sub_area_state.value = state.value.back_state!!
                    },
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = ThemeTokens.color_whitish
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "back to ${state.value.extra}",
                        color = ThemeTokens.color_whitish,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
        }
        // multi selection management
        if(!items.isEmpty())
        {
            // This row is shown only when there are items, so an empty list gets no select-all,
            // select-none or counter.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 0.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // select all
                Box(
                    modifier = Modifier
                        .wrapContentHeight(align = Alignment.CenterVertically)
                        .clip(RoundedCornerShape(20))
                        .background(ThemeTokens.color_blue100_bright2.copy(alpha = 0.3f))
                        .clickable {
                            // action
                            CoroutineScope(Dispatchers.IO).launch {
                                // Each tap starts a new CoroutineScope on Dispatchers.IO that
                                // isn't tied to the composition, so the work keeps running even if
                                // the panel leaves the screen. SelectAllTags returns a function
                                // built from the state, the items captured at composition and the
                                // callback, and the trailing () runs it.
                                SelectAllTags(
                                    state,
                                    items = items,
                                    action_onTagsSelected
                                )()
                            }
                        }
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "select all",
                        color = ThemeTokens.color_whitish.copy(alpha = 0.8f),
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // select none
                Box(
                    modifier = Modifier
                        .wrapContentHeight(align = Alignment.CenterVertically)
                        .clip(RoundedCornerShape(20))
                        .background(ThemeTokens.color_blue100_bright2.copy(alpha = 0.3f))
                        .clickable {
                            // action
                            CoroutineScope(Dispatchers.IO).launch {
                                // This follows the select-all pattern without the item list: the
                                // builder's result is invoked right away on the IO scope.
                                ClearTagSelection(
                                    state,
                                    action_onTagsSelected
                                )()
                            }

                        }
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "select none",
                        color = ThemeTokens.color_whitish.copy(alpha = 0.8f),
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // The counter drops the denominator when the counts match: 5 selected of 5 shows
                // "selected: 5", while 3 of 5 shows "selected: 3/5". It compares sizes only, not
                // which indices are in the set.
                val all_selected_txt: String =
                    if(selected_idxs.size == items.size){
                        "selected: ${selected_idxs.size}"
                    }else{
                        "selected: ${selected_idxs.size}/${items.size}"
                    }
                Text(
                    text = all_selected_txt,
                    color = ThemeTokens.color_whitish.copy(alpha = 0.8f),
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
        // items and selection list
        Spacer(modifier = Modifier.height(10.dp))
        if(!items.isEmpty()){
            // The grid has three fixed rows in a 140dp band and scrolls horizontally. Being
            // staggered, it puts each pill in whichever row currently ends nearest the start, so
            // pills of different widths pack without lining up in columns.
            LazyHorizontalStaggeredGrid(
                rows = StaggeredGridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp),
                contentPadding = PaddingValues(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalItemSpacing = 8.dp
            ) {
                // The item count comes from state.value.items, while the content gets the items
                // local; both are read in the same composition. SubContentItemContent returns a
                // lambda that is called with the grid item scope and the index it.
                items(state.value.items.size){
                    SubContentItemContent(
                        state,
                        selected_idxs,
                        items = items,
                        action_onTagsSelected
                    )(this, it)
                }
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        // action button
        if(state.value.search_action != null){
            // enabled and text are remembered inside this if block, so they survive recomposition.
            // They reset to true and "search" only if the search_action field turns null and back,
            // which takes the block out of composition and in again. Nothing else here sets them
            // back.
            var enabled by remember { mutableStateOf(true) }
            var text by remember { mutableStateOf("search") }
            // The state's search_action only decides whether this button exists; the click calls
            // SubArea's search_action parameter. clip comes before background so the fill takes
            // the rounded shape, and clickable(enabled) ignores taps while the button is locked.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(if(enabled) ThemeTokens.color_blue70 else ThemeTokens.color_graydark)
                    .clickable(enabled = enabled) {
                        // Call the search action if enabled is true
                        search_action(state.value.selected_idxs)
                        // search_action is called even with an empty set. The button locks into
                        // "please wait" only when the selection read at click time is non-empty,
                        // so an empty search can be tapped again.
                        if (!state.value.selected_idxs.isEmpty()) {
                            // disable it to avoid double click
                            enabled = false
                            // change text
                            text = "please wait"
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = ThemeTokens.color_whitish
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = text,
                        color = ThemeTokens.color_whitish,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
/**
 * Shows one selected and one unselected pill stacked vertically, both with no-op actions.
 */
@Preview
@Composable
fun subContentItemPreview() {
    Column(
        modifier = Modifier
            .background(ThemeTokens.color_blue100_bright1)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        subContentItem(text = "SELECT ALL".lowercase(), true, {})
        Spacer(modifier = Modifier.height(10.dp))
        subContentItem(text = "SELECT ALL".lowercase(), false, {})
    }
}

/**
 * This theme-coloured toggle pill holds no state: its look changes only when the caller passes a
 * new isselected.
 */
@Composable
fun subContentItem(text: String, isselected: Boolean, action: () -> Unit){
    // clickable sits before padding, so the tap area covers the whole padded pill, not just the
    // text.
    Row(
        modifier = Modifier
            .wrapContentHeight(align = Alignment.CenterVertically)
            .clip(RoundedCornerShape(20))
            .background(
                if (isselected) ThemeTokens.color_blue70 else ThemeTokens.color_blue100_bright2.copy(alpha = 0.4f)
            )
            .clickable { action() }
            .padding(horizontal = 0.dp, vertical = 6.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(modifier = Modifier.width(8.dp))
        // Width stays between 50dp and 300dp, so short labels still make a tappable pill and long
        // ones ellipsize on one line.
        Text(
            text = text,
            modifier = Modifier.widthIn(min=50.dp, max=300.dp),
            color = ThemeTokens.color_whitish.copy(alpha = if (isselected) 0.8f else 0.6f),
            fontSize = 16.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The unselected branch puts a 20dp spacer where the 20dp check icon would be. Toggling a
        // pill therefore doesn't change its width or shift its neighbours in the grid.
        if (isselected) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "check mark",
                modifier = Modifier.size(20.dp),
                tint = ThemeTokens.color_whitish.copy(alpha = 0.8f)
            )
        }
        else
        {
            Spacer(modifier = Modifier.width(20.dp))
        }
        Spacer(modifier = Modifier.width(8.dp))
    }
}

/**
 * subContentItem in the caller's colours: one pill whose background and text colour follow
 * isselected; a tap calls action.
 */
@Composable
fun subContentItemColored(text: String, isselected: Boolean, backcolor_selected: Color, backcolor_unselected: Color,
                    textcolor_selected: Color, textcolor_unselected: Color, action: () -> Unit){
    // Unlike subContentItem, there is no placeholder for the check icon, so the pill narrows by
    // the 16dp icon width when deselected.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(20))
            .background(if (isselected) backcolor_selected else backcolor_unselected)
            .clickable { action() }
            .padding(horizontal = 8.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = false) lets the text take at most the width left after the icon. In a
        // narrow parent it shrinks and ellipsizes rather than pushing the check mark out.
        Text(text = text, modifier = Modifier.weight(1f, fill = false), color = if (isselected) textcolor_selected else textcolor_unselected,
            fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        if (isselected) Icon(Icons.Default.Check, contentDescription = "check mark", modifier = Modifier.size(16.dp), tint = textcolor_selected)
    }
}
