/*
 * Builds the two popup screens that narrow the drug list: an advanced search over trade name,
 * route, ingredients, tags, uses and company, and a filter over the list already shown. Each
 * screen collects its state object from o_filter_or_adv and passes the current value down to a
 * scrolling column of sections. Every checkbox, text field or grid change writes a new copy of
 * that state back, and the collected value then redraws the column. In the filter column, turning
 * a section on first calls on_enable_a_filter with the section's key; sections whose option lists
 * are still null show a spinner until a list arrives. Typing a word for ingredients, tags or uses
 * stores it at once and, through debouncers.delayer_filter with 600L, later selects the options
 * whose names contain it. Both screens end with an Apply button that disables itself and shows a
 * spinner, and a Close button that navigates up.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.ui.theme.th
import unnamed.AdvancedSearchStateClass
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.ui.text.font.FontStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MyTextField
import unnamed.FilterStateClass

/**
 * Registered as a navigation destination through the compose-destinations annotation, so the
 * navigator passed in is the one that opened this popup and the one Close pops.
 */
@Composable
@Destination
fun Advanced_search_comp(navigator: DestinationsNavigator) {
    // collectAsState subscribes only while this popup is composed; each new state object emitted
    // recomposes AdvSearchColumn with the fresh value.
    val curr_adv_search_state = o_filter_or_adv.curr_adv_search_state.collectAsState()
    PopupTemplateFullHeight_nocontainer(navigator = navigator) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The fixed 400dp height bounds the scrolling column inside AdvSearchColumn, so a long
            // list of open sections scrolls inside this box instead of pushing the button bar off
            // screen.
            Box(modifier = Modifier
                    .height(400.dp)
                    .fillMaxWidth()
                    .background(th.color_whitish)
            ) {
                // Only the current value is passed down; a selection goes through
                // AdvancedSearchLaunchEnable and reaches the list again through the collected state.
                AdvSearchColumn(curr_adv_search_state.value, AdvancedSearchLaunchEnable)
            }//Box
            // The 60dp bar sits below the scrolling box, so Apply and Close stay visible whatever
            // the scroll position.
            Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(th.color_blue100)
            ) {
                // Disabled while an apply is running; a spinner is shown next to "Apply" meanwhile
                val buttons_enabled = remember { mutableStateOf(true) }
                // Filling the bar and centring both ways keeps the two buttons as one centred
                // group, 15dp apart.
                Row(
                        modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // LocalContext.current can only be read during composition, not inside the
                    // onClick lambda, so it is captured here and passed to AdvancedSearchApplyAction.
                    val context = LocalContext.current
                    // AdvancedSearchApplyAction is called with the remembered flag, the captured
                    // context and the navigator, and the function it returns is invoked at once.
                    // clickable(enabled = ...) ignores taps while buttons_enabled is false, so the
                    // action cannot start twice from this button.
                    Box(modifier = Modifier
                            .width(150.dp)
                            .clip(RoundedCornerShape((2.dp)))
                            .background(th.color_blue70)
                            .clickable(enabled = buttons_enabled.value, onClick = {
                                AdvancedSearchApplyAction(buttons_enabled, context, navigator)()

                            })
                            .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                    ) {
                        // Label and optional spinner share one centred row, so the label shifts
                        // left when the spinner appears.
                        Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically

                        ) {
                            Text(
                                    text = "Apply",
                                    color = th.color_whitish,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                            )//Text

                            // The spinner is tied only to buttons_enabled, so it stays visible for
                            // as long as the flag is false, not for a fixed time.
                            if (!buttons_enabled.value) {
                                Spacer(modifier = Modifier.width(10.dp))
                                CircularProgressIndicator(
                                        modifier = Modifier
                                                .size(16.dp)
                                        , color = th.color_whitish, strokeWidth = 1.5.dp)
                            }
                        }
                    }
                    // Fixed 15dp gap between the Apply and Close buttons.
                    Spacer(modifier = Modifier.width(15.dp))
                    // Close has no enabled flag, so it stays tappable while an apply is running;
                    // navigateUp leaves the popup without touching the search state.
                    Box(modifier = Modifier
                            .clip(RoundedCornerShape((2.dp)))
                            .background(th.color_blue100_bright2)
                            .clickable(onClick = { navigator.navigateUp() }),
                            contentAlignment = Alignment.Center
                    ) {
                        Text(
                                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                                text = "Close",

                                color = th.color_whitish,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                        )//Text
                    }

                }//Row
            }//Box
        }//Column
    }

}

@Composable
fun Filter_comp1(navigator: DestinationsNavigator){
    // Every writer in this file assigns o_filter_or_adv.curr_filterState.value. Collecting it here
    // is what turns those writes into recompositions of FilterColumn.
    val f_state = o_filter_or_adv.curr_filterState.collectAsState()

    // The navigator is passed on both to the popup template and to apply_filter, which receives it
    // so it can act on navigation itself.
    PopupTemplateFullHeight_nocontainer(navigator) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            // As in the advanced search, the 400dp box bounds the scrolling FilterColumn above the
            // fixed button bar.
            Box(
                Modifier
                    .height(400.dp)
                    .fillMaxWidth()
                    .background(th.color_whitish)
            ) {
                // FilterColumn reads f_state.value, so it redraws with each new filter state. Enabling a
                // section loads its options (routes, ingredients, tags, uses) off the main thread; the
                // load starts on the main thread, after the section's click handler has written its state.
                FilterColumn(f_state.value) { CoroutineScope(Dispatchers.Main).launch { o_filter_or_adv.on_enable_a_filter(it) } }
            }
            // 60dp button bar holding Apply and Close.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(th.color_blue100)
            ) {
                // remember keeps the flag across recompositions. Nothing in this file sets it back
                // to true, so it returns to true only when this popup is composed anew.
                val apply_button_enabled = remember { mutableStateOf(true) }

                // Centred row for the two buttons, matching the advanced search bar.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .fillMaxSize()
                ){
                    // remember(navigator) keeps one onClick lambda while the navigator is
                    // unchanged. The lambda captures apply_button_enabled, which is itself
                    // remembered, so the captured state object stays the one the spinner reads.
                    Box(
                        Modifier
                            .width(150.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(th.color_blue70)
                            .clickable(enabled = apply_button_enabled.value, onClick = remember(navigator){
                                {
                                    // Disabling the button before applying stops a second tap from
                                    // filtering and navigating up again. It also switches on the
                                    // spinner below; apply_filter posts the list and navigates up.
                                    apply_button_enabled.value = false
                                    // The scope is created on the spot and is not tied to the
                                    // composition, so apply_filter keeps running on the IO
                                    // dispatcher even after the popup leaves the screen.
                                    CoroutineScope(Dispatchers.IO).launch { o_filter_or_adv.apply_filter(navigator) }
                                }
                            })
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Label and spinner row, laid out the same way as the advanced search
                        // Apply button.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // The label stays the same while the button is disabled; only the
                            // spinner beside it signals work.
                            Text(
                                text = "Apply",
                                color = th.color_whitish,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // spinner while the Apply button is disabled
                            if (!apply_button_enabled.value) {
                                // The 10dp gap separates the label from the spinner only while the
                                // spinner is shown.
                                Spacer(Modifier.width(10.dp))
                                // A 16dp spinner with a 1.5dp stroke, sized to sit inside the 10dp
                                // vertical padding of the button.
                                CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp),
                                    color = th.color_whitish,
                                    strokeWidth = 1.5.dp
                                )
                            }
                        }
                    }
                    // Fixed 15dp gap between Apply and Close.
                    Spacer(Modifier.width(15.dp))
                    // The Close lambda is also remembered per navigator and has no enabled flag,
                    // so it works during an apply.
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(2.dp))
                            .background(th.color_blue100_bright2)
                            .clickable(onClick = remember(navigator) { { navigator.navigateUp() } })
                        ,
                        contentAlignment = Alignment.Center
                    ) {
                        // Horizontal padding sits on the Text rather than on the Box, so the Close
                        // button's width follows its label.
                        Text(
                            text = "Close",
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                            color = th.color_whitish,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

// Advanced search column: its title, a clickable checkbox row per search field,
// the field's input (text field or route grid) when enabled, and dividers between them.
@Composable
fun AdvSearchColumn(curr_advsearchState: AdvancedSearchStateClass,
                    on_enable_a_filter: (String) -> Unit = {}) {

    // fillMaxSize takes the parent's bounded 400dp box. rememberScrollState keeps the scroll
    // position across recompositions, so opening a section does not jump back to the top.
    Column (modifier = Modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())) {
        // Small top gap before the centred title.
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = "Advanced Search", modifier = Modifier
            .padding(10.dp)
            .align(Alignment.CenterHorizontally),
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp
        )
        // A tap on the section header hands the composed snapshot to tradeNameClicked on an IO
        // coroutine. A tap on the Checkbox is consumed by the Checkbox and goes to
        // tradeNameCheckedChange with the new boolean instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    CoroutineScope(Dispatchers.IO).launch {
                        tradeNameClicked(curr_advsearchState)
                    }
                })
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // checked is read from the state only, so the box changes only after
                // tradeNameCheckedChange or the header handler writes a new state that gets
                // collected.
                Checkbox(
                    checked = curr_advsearchState.enabled_tr,
                    onCheckedChange = { tradeNameCheckedChange(it) },
                    modifier = Modifier,
                )
                Text(
                    text = "by trade name",
                    modifier = Modifier
                        .padding(8.dp),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        // The input is shown only while enabled_tr is true; hiding it does not clear tr_contains
        // in this composable.
        if (curr_advsearchState.enabled_tr) {
            Text(
                text = "- space means AND",
                modifier = Modifier
                    .padding(start = 40.dp),
                color = th.color_graymedium100,
                fontSize = 14.sp,
                fontStyle = FontStyle.Italic
            )
            Spacer(modifier = Modifier
                .height(8.dp))
            // A 35dp height and 40dp horizontal padding line the field up with the indented hint
            // text above it.
            Box(modifier = Modifier.height(35.dp)
                .padding(horizontal = 40.dp)){
                // The field shows tr_contains from the state. Each keystroke goes through
                // AdvSearchTrContainsChange, so typed text appears only once the new state is
                // collected.
                MyTextField(textValue = curr_advsearchState.tr_contains,
                    onValueChange = { AdvSearchTrContainsChange(it) },
                    hint = "trade name contains",
                    border_color = th.color_blue100_bright1, shape = RoundedCornerShape(5.dp)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        // Dividers separate the header and input of one section from the next section.
        Divider()
        // The route header works like the trade name header, passing the snapshot to routeClicked
        // on an IO coroutine.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    CoroutineScope(Dispatchers.IO).launch {
                        routeClicked(curr_advsearchState)
                    }
                }),
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Checkbox taps go to routeCheckedChange, separate from the header's routeClicked
                // path.
                Checkbox(
                    checked = curr_advsearchState.enabled_route,
                    onCheckedChange = { routeCheckedChange(it) },
                    modifier = Modifier,
                )
                Text(
                    text = "by route/form",
                    modifier = Modifier
                        .padding(8.dp),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        // The route grid appears only while enabled_route is true.
        if (curr_advsearchState.enabled_route) {
            Spacer(modifier = Modifier
                .height(8.dp))
            // Options come from the shared o_filter_or_adv.allroutes, not from the state object. A
            // null selected_routes means every route is selected; for example, 5 routes with null
            // start as {0, 1, 2, 3, 4}. Each change in the grid is passed to routeSelected.
            Selection_grid_comp(
                all_major_options = o_filter_or_adv.allroutes,
                init_selected_idxes = curr_advsearchState.selected_routes ?:
                    o_filter_or_adv.allroutes.indices.toSet(),
                num_columns = 3, height_grid_column = 40,
                collect_mutliple_major_size_options = { routeSelected(it) },
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        Divider()
        // The ingredients header passes the snapshot to sciClicked on an IO coroutine.
        Column(modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = {
                CoroutineScope(Dispatchers.IO).launch {
                    sciClicked(curr_advsearchState)
                }
            })) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = curr_advsearchState.enabled_sci,
                    onCheckedChange = { sciCheckedChange(it) },
                    modifier = Modifier,
                )
                Text(
                    text = "by ingredients",
                    modifier = Modifier
                        .padding(8.dp),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        // Unlike FilterColumn, this ingredients field has no loading spinner and no delayed
        // matching: each keystroke goes straight to sciContainsChange.
        if (curr_advsearchState.enabled_sci) {
            Box(modifier = Modifier.height(35.dp)
                .padding(horizontal = 40.dp)){
                MyTextField(textValue = curr_advsearchState.sci_contains,
                    onValueChange = { sciContainsChange(it) },
                    hint = "scientific name contains",
                    border_color = th.color_blue100_bright1, shape = RoundedCornerShape(5.dp)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        Divider()
        // The tags header passes the snapshot to tagsClicked on an IO coroutine; its checkbox goes
        // to TagsAdvFilterSwitch.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    CoroutineScope(Dispatchers.IO).launch {
                        tagsClicked(curr_advsearchState)
                    }
                })
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = curr_advsearchState.enabled_tags,
                    onCheckedChange = { TagsAdvFilterSwitch(it) },
                    modifier = Modifier,
                )
                Text(
                    text = "by tags",
                    modifier = Modifier
                        .padding(8.dp),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        // The tags text field appears only while enabled_tags is true and writes through
        // AdvSearchTagsContainsChange.
        if (curr_advsearchState.enabled_tags) {
            Box(modifier = Modifier.height(35.dp)
                .padding(horizontal = 40.dp)){
                MyTextField(textValue = curr_advsearchState.tags_contains,
                    onValueChange = { AdvSearchTagsContainsChange(it) },
                    hint = "tags contains",
                    border_color = th.color_blue100_bright1, shape = RoundedCornerShape(5.dp)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        Divider()
        // The uses header passes the snapshot to usesClicked on an IO coroutine; its checkbox goes
        // to UsesAdvFilterSwitch.
        Column(modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = {
                CoroutineScope(Dispatchers.IO).launch {
                    usesClicked(curr_advsearchState)
                }
            })) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = curr_advsearchState.enabled_uses,
                    onCheckedChange = { UsesAdvFilterSwitch(it) },
                    modifier = Modifier,
                )
                Text(
                    text = "by uses",
                    modifier = Modifier
                        .padding(8.dp),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        // The uses text field appears only while enabled_uses is true and writes through
        // AdvSearchUsesContainsChange.
        if (curr_advsearchState.enabled_uses) {
            Box(modifier = Modifier.height(35.dp)
                .padding(horizontal = 40.dp)){
                MyTextField(textValue = curr_advsearchState.uses_contains,
                    onValueChange = { AdvSearchUsesContainsChange(it) },
                    hint = "uses contains",
                    border_color = th.color_blue100_bright1, shape = RoundedCornerShape(5.dp)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        Divider()
        // The company header passes the snapshot to companyClicked on an IO coroutine; its
        // checkbox goes to companyCheckedChange.
        Column(modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = {
                CoroutineScope(Dispatchers.IO).launch {
                    companyClicked(curr_advsearchState)
                }
            })) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = curr_advsearchState.enabled_company,
                    onCheckedChange = { companyCheckedChange(it) },
                    modifier = Modifier,
                )
                Text(
                    text = "by company",
                    modifier = Modifier
                        .padding(8.dp),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        // The company text field appears only while enabled_company is true and writes through
        // companyContainsChange.
        if (curr_advsearchState.enabled_company) {
            Box(modifier = Modifier.height(35.dp)
                .padding(horizontal = 40.dp)){
                MyTextField(textValue = curr_advsearchState.company_contains,
                    onValueChange = { companyContainsChange(it) },
                    hint = "company contains",
                    border_color = th.color_blue100_bright1, shape = RoundedCornerShape(5.dp)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        Divider()
        // A bottom gap after the last divider, so the final section is not flush with the box edge
        // when scrolled to the end.
        Spacer(modifier = Modifier
            .height(10.dp))
    }
}

/**
 * The default on_enable_a_filter for FilterColumn. With it, toggling a section only flips its flag
 * and loads nothing, so a section whose options are null keeps showing its spinner.
 */
private val ignoreEnabledFilter:   (String) -> Unit = { it: String ->    }
/**
 * Copies from the live state value, not from a composed snapshot, so a keystroke keeps any other
 * field changed since the last recomposition. As a top-level val, the same lambda instance is
 * passed on every recomposition.
 */
private val onTradeNameContainsChange:   (String) -> Unit = { it: String -> o_filter_or_adv.curr_filterState.value =
    o_filter_or_adv.curr_filterState.value.copy(tr_contains = it) }
// Runs after the debounce delay; applies the filter only if the typed word is still the current one
private val applySciFilterWord= { curr_filterState: FilterStateClass,str:String->
                if(str == o_filter_or_adv.curr_filterState.value.filter_word_sci)
      o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(all_scis=curr_filterState.all_scis,
                    selected_scis = curr_filterState.all_scis!!.mapIndexedNotNull { i,it-> if(it.contains(str,ignoreCase = true)) i else null}.toSet()
                )


       Unit}
/**
 * Same check as applySciFilterWord, for filter_word_tags. It restores all_tags from the passed
 * state and selects each index whose tag contains str, ignoring case; for example, tags [Pain,
 * Fever, Antipain] with "pain" give {0, 2}. Manual grid picks are replaced, not merged, and the
 * passed state must already hold all_tags.
 */
private val applyTagsFilterWord= { curr_filterState: FilterStateClass,str:String->
                if(str == o_filter_or_adv.curr_filterState.value.filter_word_tags)
      o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(all_tags=curr_filterState.all_tags,
                    selected_tags = curr_filterState.all_tags!!.mapIndexedNotNull { i,it-> if(it.contains(str,ignoreCase = true)) i else null}.toSet()
                )


       Unit}
/**
 * Same scheme for uses. If "ant" is scheduled and the user then types "anti", the "ant" run finds
 * filter_word_uses equal to "anti", fails the check and writes nothing; only the "anti" run
 * selects matches.
 */
private val applyUsesFilterWord= { curr_filterState: FilterStateClass,str:String->
                if(str == o_filter_or_adv.curr_filterState.value.filter_word_uses)
      o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(all_uses=curr_filterState.all_uses,
                    selected_uses = curr_filterState.all_uses!!.mapIndexedNotNull { i,it-> if(it.contains(str,ignoreCase = true)) i else null}.toSet()
                )


       Unit}
/**
 * Same live-value copy as onTradeNameContainsChange, writing company_contains.
 */
private val onCompanyContainsChange = { it: String -> o_filter_or_adv.curr_filterState.value =
    o_filter_or_adv.curr_filterState.value.copy(company_contains = it) }

/**
 * Draws one section per filter: trade name, route, ingredients, tags, uses and company. Each
 * toggle first calls on_enable_a_filter with the section key ("tr", "route", "sci", "tags",
 * "uses", "company") and then writes the new flag. The list sections show a spinner while their
 * all_ list is null, then a grid whose index set is stored back in the state.
 */
@Composable
fun FilterColumn(
    curr_filterState: FilterStateClass,
    on_enable_a_filter: (String)->Unit=ignoreEnabledFilter
){


    // Fills the bounded 400dp parent and scrolls. The remembered scroll state keeps the position
    // when sections open or close and change the content height.
    Column(modifier = Modifier.fillMaxSize()
        .verticalScroll(
            rememberScrollState(),
        ))
    {
        Spacer(Modifier.height(8.dp))
        // Centred title over the sections.
        Text(
            "Filter current list",
            fontSize = 18.sp, fontWeight = FontWeight.Bold,modifier = Modifier.padding(10.dp).align(
                Alignment.CenterHorizontally))

        // A tap anywhere on the header toggles the section. The key goes to on_enable_a_filter
        // before the state write, and the flipped flag is written as a copy of curr_filterState,
        // the value this composition was drawn from.
        Column(modifier = Modifier.fillMaxWidth().clickable(
            onClick ={
                         on_enable_a_filter("tr")
                o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_tr = !curr_filterState.enabled_tr)
            }
        )){
            Spacer(Modifier.height(10.dp))

            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // The Checkbox passes its target value rather than flipping, so the header and the
                // box reach the same state from the same snapshot.
                Checkbox(
                    checked = curr_filterState.enabled_tr,
                    onCheckedChange = {
                        on_enable_a_filter("tr")
                        o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_tr = it)
                    },
                    modifier = Modifier
                )

                Text(
                    "by trade name",
                    fontSize = 16.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(8.dp)
                )
            }
            Spacer(Modifier.height(10.dp))
        }

        
        // Trade name needs no loaded option list, so unlike route, ingredients, tags and uses it
        // has no spinner branch.
        if(curr_filterState.enabled_tr){

            // Hint line indented 40dp to match the text field below it.
            Text("- space means AND",color = th.color_graymedium100,fontStyle= FontStyle.Italic, fontSize = 14.sp,modifier = Modifier.padding(start = 40.dp))

            Spacer(Modifier.height(8.dp))

            Box (modifier = Modifier.height(35.dp).padding(horizontal = 40.dp)){



                // The field displays tr_contains from the state, so the text shown is what
                // onTradeNameContainsChange last stored.
                MyTextField(
                    textValue = curr_filterState.tr_contains, // the text that is currently displayed
                    onValueChange =onTradeNameContainsChange,
                    border_color = th.color_blue100_bright1,
                    shape = RoundedCornerShape(5.dp),
                    hint="trade name contains",
                )

            }

            Spacer(Modifier.height(10.dp))
        }

        Divider()

        // The route header sends "route" to on_enable_a_filter and flips enabled_route from the
        // snapshot.
        Column(modifier = Modifier.fillMaxWidth().clickable(
            onClick ={
                on_enable_a_filter("route")
                o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_route = !curr_filterState.enabled_route)
            }
        )){
            Spacer(Modifier.height(10.dp))

            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // The route Checkbox writes its target value instead of flipping.
                Checkbox(
                    checked = curr_filterState.enabled_route,
                    onCheckedChange = {
                        on_enable_a_filter("route")
                        o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_route = it)
                    },
                    modifier = Modifier
                )

                Text(
                    "by route of administration",
                    fontSize = 16.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(8.dp)
                )
            }
            Spacer(Modifier.height(10.dp))
        }

        // The route content is shown only while enabled_route is true.
        if(curr_filterState.enabled_route){
            Spacer(Modifier.height(8.dp))
            // A null all_routes means the options are not loaded yet. The spinner stays until a
            // list is written into the state, which recomposes this branch into the grid.
            if (curr_filterState.all_routes == null) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally).size(25.dp),

                    color = th.color_blue100_bright1
                )
            } else {

                // A null selected_routes is read as all selected; for example, 4 routes give {0,
                // 1, 2, 3}. Each grid change writes its whole set into selected_routes on a copy
                // of the snapshot.
                Selection_grid_comp(
                    all_major_options = curr_filterState.all_routes,
                    init_selected_idxes=(curr_filterState.selected_routes?.toSet() ?: curr_filterState.all_routes.indices.toSet()),
                    num_columns=3, height_grid_column = 40,
                    collect_mutliple_major_size_options = {

                        o_filter_or_adv.curr_filterState.value = curr_filterState.copy(selected_routes = it)
                    }

                )

            }

            Spacer(Modifier.height(10.dp))
        }

        Divider()

        // The ingredients header sends "sci" to on_enable_a_filter and flips enabled_sci.
        Column(modifier = Modifier.fillMaxWidth().clickable(
            onClick ={
                on_enable_a_filter("sci")
                o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_sci = !curr_filterState.enabled_sci)
            }
        )){
            Spacer(Modifier.height(10.dp))

            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // The ingredients Checkbox writes its target value instead of flipping.
                Checkbox(
                    checked = curr_filterState.enabled_sci,
                    onCheckedChange = {
                        on_enable_a_filter("sci")
                        o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_sci = it)
                    },
                    modifier = Modifier
                )

                Text(
                    "by ingredients",
                    fontSize = 16.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(8.dp)
                )
            }
            Spacer(Modifier.height(10.dp))
        }

        // The ingredients content is shown only while enabled_sci is true.
        if(curr_filterState.enabled_sci){
            Spacer(Modifier.height(8.dp))
            // The spinner stays until all_scis is loaded; the word field and grid need that list
            // to exist.
            if (curr_filterState.all_scis == null) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally).size(25.dp),

                    color = th.color_blue100_bright1
                )
            } else {

                Box (modifier = Modifier.height(35.dp).padding(horizontal = 40.dp)){



                    // Each keystroke stores the word in the live state at once, so the field
                    // echoes it. A non-blank word schedules a delayed match; a blank or all-space
                    // word selects every ingredient immediately. For example, clearing the field
                    // with 20 ingredients loaded sets selected_scis to {0..19} with no delay.
                    MyTextField(
                        textValue = curr_filterState.filter_word_sci, // the text that is currently displayed
                        onValueChange = {
                            o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(filter_word_sci = it)
                            if(!it.isBlank()) {
                                // The lambda captures this keystroke's word and this composition's
                                // curr_filterState. When it runs, applySciFilterWord compares the
                                // word with the live filter_word_sci, so a word replaced within
                                // the delay does nothing.
                                debouncers.delayer_filter(600L) { applySciFilterWord(curr_filterState, it) }
                            }

                            else o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(
                                all_scis=curr_filterState.all_scis,
                                selected_scis = curr_filterState.all_scis.indices.toSet()
                            )




                        },
                        border_color = th.color_blue100_bright1,
                        shape = RoundedCornerShape(5.dp),
                        hint="ingredients contain",
                    )

                }

                Spacer(Modifier.height(8.dp))


                // The count shows how many ingredients are selected: after a word match it is the
                // number of matches, and after clearing it is the full list size.
                Text("${curr_filterState.selected_scis!!.size} selected",color = th.color_graymedium100,fontStyle= FontStyle.Italic, fontSize = 14.sp,modifier = Modifier.padding(start = 40.dp))

                // A tap in the grid overwrites selected_scis with the grid's set; the next delayed
                // word match replaces it again.
                Selection_grid_comp(
                    all_major_options = curr_filterState.all_scis,
                    init_selected_idxes=(curr_filterState.selected_scis?.toSet() ?: curr_filterState.all_scis.indices.toSet()),
                    num_columns=3, height_grid_column = 40,
                    collect_mutliple_major_size_options = {

                        o_filter_or_adv.curr_filterState.value = curr_filterState.copy(selected_scis = it)
                    }

                )

            }
            Spacer(Modifier.height(10.dp))
        }


        Divider()

        // The tags header sends "tags" to on_enable_a_filter and flips enabled_tags.
        Column(modifier = Modifier.fillMaxWidth().clickable(
            onClick ={
                on_enable_a_filter("tags")
                o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_tags = !curr_filterState.enabled_tags)
            }
        )){
            Spacer(Modifier.height(10.dp))

            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // The tags Checkbox writes its target value instead of flipping.
                Checkbox(
                    checked = curr_filterState.enabled_tags,
                    onCheckedChange = {
                        on_enable_a_filter("tags")
                        o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_tags = it)
                    },
                    modifier = Modifier
                )

                Text(
                    "by tags",
                    fontSize = 16.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(8.dp)
                )
            }
            Spacer(Modifier.height(10.dp))
        }

        // The tags content is shown only while enabled_tags is true.
        if(curr_filterState.enabled_tags){
            Spacer(Modifier.height(8.dp))
            // The spinner stays until all_tags is loaded.
            if (curr_filterState.all_tags == null) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally).size(25.dp),

                    color = th.color_blue100_bright1
                )
            } else {

                Box (modifier = Modifier.height(35.dp).padding(horizontal = 40.dp)){



                    // Same word scheme as ingredients, except that this onValueChange stores
                    // filter_word_tags into a copy of curr_filterState rather than the live value.
                    // A blank word selects all tags at once.
                    MyTextField(
                        textValue = curr_filterState.filter_word_tags, // the text that is currently displayed
                        onValueChange = {
                            o_filter_or_adv.curr_filterState.value = curr_filterState.copy(filter_word_tags = it)
                            if(!it.isBlank()) {
                                // The captured word is checked again against filter_word_tags when
                                // applyTagsFilterWord runs.
                                debouncers.delayer_filter(600L) { applyTagsFilterWord(curr_filterState, it) }
                            }

                            else o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(
                                all_tags=curr_filterState.all_tags,
                                selected_tags = curr_filterState.all_tags.indices.toSet()
                            )




                        },
                        border_color = th.color_blue100_bright1,
                        shape = RoundedCornerShape(5.dp),
                        hint="contains",
                    )

                }

                Spacer(Modifier.height(8.dp))


                // Count of selected tags, updated by word matches, by clearing, and by grid taps.
                Text("${curr_filterState.selected_tags!!.size} selected",color = th.color_graymedium100,fontStyle= FontStyle.Italic, fontSize = 14.sp,modifier = Modifier.padding(start = 40.dp))

                // A grid tap writes the whole tag index set into selected_tags on a copy of the
                // snapshot.
                Selection_grid_comp(
                    all_major_options = curr_filterState.all_tags,
                    init_selected_idxes=(curr_filterState.selected_tags?.toSet() ?: curr_filterState.all_tags.indices.toSet()),
                    num_columns=3, height_grid_column = 40,
                    collect_mutliple_major_size_options = {

                        o_filter_or_adv.curr_filterState.value = curr_filterState.copy(selected_tags = it)
                    }

                )

            }
            Spacer(Modifier.height(10.dp))
        }




        Divider()

        // The uses header sends "uses" to on_enable_a_filter and flips enabled_uses.
        Column(modifier = Modifier.fillMaxWidth().clickable(
            onClick ={
                on_enable_a_filter("uses")
                o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_uses = !curr_filterState.enabled_uses)
            }
        )){
            Spacer(Modifier.height(10.dp))

            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // The uses Checkbox writes its target value instead of flipping.
                Checkbox(
                    checked = curr_filterState.enabled_uses,
                    onCheckedChange = {
                        on_enable_a_filter("uses")
                        o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_uses = it)
                    },
                    modifier = Modifier
                )

                Text(
                    "by uses",
                    fontSize = 16.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(8.dp)
                )
            }
            Spacer(Modifier.height(10.dp))
        }

        // The uses content is shown only while enabled_uses is true.
        if(curr_filterState.enabled_uses){
            Spacer(Modifier.height(8.dp))
            // The spinner stays until all_uses is loaded.
            if (curr_filterState.all_uses == null) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally).size(25.dp),

                    color = th.color_blue100_bright1
                )
            } else {

                Box (modifier = Modifier.height(35.dp).padding(horizontal = 40.dp)){



                    // Like the ingredients field, this stores filter_word_uses on the live state,
                    // delays non-blank words, and selects all uses at once for a blank word.
                    MyTextField(
                        textValue = curr_filterState.filter_word_uses, // the text that is currently displayed
                        onValueChange = {
                            o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(filter_word_uses = it)
                            if(!it.isBlank()) {
                                // The captured word is matched against all_uses only if it still
                                // equals filter_word_uses when the delay ends.
                                debouncers.delayer_filter(600L) { applyUsesFilterWord(curr_filterState, it) }
                            }

                            else o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(
                                all_uses=curr_filterState.all_uses,
                                selected_uses = curr_filterState.all_uses.indices.toSet()
                            )




                        },
                        border_color = th.color_blue100_bright1,
                        shape = RoundedCornerShape(5.dp),
                        hint="contains",
                    )

                }

                Spacer(Modifier.height(8.dp))


                // Count of selected uses, shown above the grid.
                Text("${curr_filterState.selected_uses!!.size} selected",color = th.color_graymedium100,fontStyle= FontStyle.Italic, fontSize = 14.sp,modifier = Modifier.padding(start = 40.dp))

                // A null selected_uses starts the grid with every use selected; grid taps store
                // the new set in selected_uses.
                Selection_grid_comp(
                    all_major_options = curr_filterState.all_uses,
                    init_selected_idxes=(curr_filterState.selected_uses?.toSet() ?: curr_filterState.all_uses.indices.toSet()),
                    num_columns=3, height_grid_column = 40,
                    collect_mutliple_major_size_options = {

                        o_filter_or_adv.curr_filterState.value = curr_filterState.copy(selected_uses = it)
                    }

                )

            }
            Spacer(Modifier.height(10.dp))
        }



        Divider()
        // The company header sends "company" to on_enable_a_filter and flips enabled_company.
        Column(modifier = Modifier.fillMaxWidth().clickable(
            onClick ={
                        on_enable_a_filter("company")
                o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_company = !curr_filterState.enabled_company)
            }
        )){
            Spacer(Modifier.height(10.dp))

            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // The company Checkbox writes its target value instead of flipping.
                Checkbox(
                    checked = curr_filterState.enabled_company,
                    onCheckedChange = {
                        on_enable_a_filter("company")
                o_filter_or_adv.curr_filterState.value = curr_filterState.copy(enabled_company = it)
                    },
                    modifier = Modifier
                )

                Text(
                    "by company",
                    fontSize = 16.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(8.dp)
                )
            }
            Spacer(Modifier.height(10.dp))
        }

        // Company filtering is text only, so this branch has no spinner and no grid.
        if(curr_filterState.enabled_company){
            Spacer(Modifier.height(8.dp))

            Box (modifier = Modifier.height(35.dp).padding(horizontal = 40.dp)){



                // The field displays company_contains; each keystroke goes through
                // onCompanyContainsChange on the live state.
                MyTextField(
                    textValue = curr_filterState.company_contains, // the text that is currently displayed
                    onValueChange =onCompanyContainsChange,
                    border_color = th.color_blue100_bright1,
                    shape = RoundedCornerShape(5.dp),
                    hint="company contains",
                )

            }

            Spacer(Modifier.height(10.dp))
        }

        Divider()

        // A bottom gap after the last divider, so the company section is not flush with the box
        // edge when scrolled to the end.
        Spacer(Modifier.height(10.dp))
    }//end of main column
}
