package io.norlero.jordandrugguide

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.norlero.jordandrugguide.ui.theme.th

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AdvancedSearchStateClass
import unnamed.MyTextField

// Advanced search column: its title, a clickable checkbox row per search field,
// the field's input (text field or route grid) when enabled, and dividers between them.
@Composable
fun AdvSearchColumn(curr_advsearchState: AdvancedSearchStateClass,
                    on_enable_a_filter: (String) -> Unit = {}) {

    // The whole panel scrolls, because each enabled section adds an input under its header and the
    // total can exceed the screen height.
    Column (modifier = Modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = "Advanced Search", modifier = Modifier
            .padding(10.dp)
            .align(Alignment.CenterHorizontally),
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp
        )
        // A tap anywhere on this header runs tradeNameClicked on Dispatchers.IO in a new
        // CoroutineScope. The call is off the main thread, and its job is not cancelled when this
        // column leaves composition.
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
                // With a non-null onCheckedChange the Checkbox handles its own taps. A tap on the
                // box calls tradeNameCheckedChange directly on the calling thread instead of the
                // row's tradeNameClicked.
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
        // The hint and the text field are composed only while enabled_tr is true, so they appear
        // and vanish as the flag flips.
        if (curr_advsearchState.enabled_tr) {
            // Only the trade-name field shows this hint, and the other text fields have none.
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
            // The fixed 35.dp height gives every text field the same size. The 40.dp horizontal
            // padding matches the hint's 40.dp start indent above it.
            Box(modifier = Modifier.height(35.dp)
                .padding(horizontal = 40.dp)){
                MyTextField(text_val = curr_advsearchState.tr_contains,
                    on_change_text_cb = { tradeNameContainsChange(it) },
                    ph_text = "trade name contains",
                    border_c = th.color_blue100_bright1, border_s = RoundedCornerShape(5.dp)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        // A divider closes each section, and the first section has none above it.
        Divider()
        // This follows the same pattern as the trade-name header: a row tap goes through
        // routeClicked on Dispatchers.IO, and a checkbox tap goes through routeCheckedChange.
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
        // The route grid is composed only while enabled_route is true, and it gets an extra 8.dp
        // above it that the text fields don't.
        if (curr_advsearchState.enabled_route) {
            Spacer(modifier = Modifier
                .height(8.dp))
            // selected_routes holds indices into o_filter_or_adv.allroutes, and null is shown as
            // every route chosen. For example, four routes give {0, 1, 2, 3}. Reordering allroutes
            // changes which routes a stored set points at.
            Selection_grid_comp(
                opts = o_filter_or_adv.allroutes,
                curr_chosen_set = curr_advsearchState.selected_routes ?:
                    o_filter_or_adv.allroutes.indices.toSet(),
                no_of_cols = 3, item_w = 40,
                on_choose_cb = { routeSelected(it) },
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        Divider()
        // This follows the same header pattern, with sciClicked for the row and sciCheckedChange
        // for the checkbox.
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
        if (curr_advsearchState.enabled_sci) {
            Box(modifier = Modifier.height(35.dp)
                .padding(horizontal = 40.dp)){
                MyTextField(text_val = curr_advsearchState.sci_contains,
                    on_change_text_cb = { sciContainsChange(it) },
                    ph_text = "scientific name contains",
                    border_c = th.color_blue100_bright1, border_s = RoundedCornerShape(5.dp)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        Divider()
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
                    onCheckedChange = { tagsCheckedChange(it) },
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
        if (curr_advsearchState.enabled_tags) {
            Box(modifier = Modifier.height(35.dp)
                .padding(horizontal = 40.dp)){
                MyTextField(text_val = curr_advsearchState.tags_contains,
                    on_change_text_cb = { tagsContainsChange(it) },
                    ph_text = "tags contains",
                    border_c = th.color_blue100_bright1, border_s = RoundedCornerShape(5.dp)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        Divider()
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
                    onCheckedChange = { usesCheckedChange(it) },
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
        if (curr_advsearchState.enabled_uses) {
            Box(modifier = Modifier.height(35.dp)
                .padding(horizontal = 40.dp)){
                MyTextField(text_val = curr_advsearchState.uses_contains,
                    on_change_text_cb = { usesContainsChange(it) },
                    ph_text = "uses contains",
                    border_c = th.color_blue100_bright1, border_s = RoundedCornerShape(5.dp)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        Divider()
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
        if (curr_advsearchState.enabled_company) {
            Box(modifier = Modifier.height(35.dp)
                .padding(horizontal = 40.dp)){
                MyTextField(text_val = curr_advsearchState.company_contains,
                    on_change_text_cb = { companyContainsChange(it) },
                    ph_text = "company contains",
                    border_c = th.color_blue100_bright1, border_s = RoundedCornerShape(5.dp)
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        // The last section is closed by a divider too, so every section ends the same way.
        Divider()
        // This spacer keeps the final divider off the bottom edge when the panel is scrolled to
        // the end.
        Spacer(modifier = Modifier
            .height(10.dp))
    }
}
