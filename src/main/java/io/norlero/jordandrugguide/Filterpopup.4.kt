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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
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
import unnamed.FilterStateClass
import unnamed.MyTextField

/**
 * This is the default on_enable_a_filter, so FilterColumn can be used without a listener. It
 * ignores the filter key.
 */
private val ignoreEnabledFilter:   (String) -> Unit = { it: String ->    }
/**
 * The trade-name text is written on every keystroke with no debounce. It copies the live state, so
 * the other fields set since composition are kept.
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
 * This is the tags counterpart of applySciFilterWord. It does nothing unless str still equals the
 * live filter_word_tags, so a delayed call for an older word changes no selection. all_tags comes
 * from the captured curr_filterState and must be non-null when this runs. selected_tags holds
 * indices into all_tags whose text contains str, ignoring case. For example, with
 * ["Pain","Antipain","Fever"] and "PAIN", the result is {0,1}.
 */
private val applyTagsFilterWord= { curr_filterState: FilterStateClass,str:String->
                if(str == o_filter_or_adv.curr_filterState.value.filter_word_tags)
      o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(all_tags=curr_filterState.all_tags,
                    selected_tags = curr_filterState.all_tags!!.mapIndexedNotNull { i,it-> if(it.contains(str,ignoreCase = true)) i else null}.toSet()
                )


       Unit}
/**
 * This is the uses counterpart of applySciFilterWord. A stale word is ignored, all_uses must be
 * non-null, and the result is the indices of all_uses that contain str, ignoring case. An empty
 * match gives an empty set, not all entries.
 */
private val applyUsesFilterWord= { curr_filterState: FilterStateClass,str:String->
                if(str == o_filter_or_adv.curr_filterState.value.filter_word_uses)
      o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(all_uses=curr_filterState.all_uses,
                    selected_uses = curr_filterState.all_uses!!.mapIndexedNotNull { i,it-> if(it.contains(str,ignoreCase = true)) i else null}.toSet()
                )


       Unit}
/**
 * The company text is written on every keystroke with no debounce, copying the live state.
 */
private val onCompanyContainsChange = { it: String -> o_filter_or_adv.curr_filterState.value =
    o_filter_or_adv.curr_filterState.value.copy(company_contains = it) }

/**
 * Six filter sections share one layout. Tapping a header row or its checkbox first reports the key
 * ("tr", "route", "sci", "tags", "uses", "company") through on_enable_a_filter, then writes
 * o_filter_or_adv.curr_filterState. Toggles build the new value from the curr_filterState passed
 * in, so it reflects the state as of this composition, not any later write.
 */
@Composable
fun FilterColumn(
    curr_filterState: FilterStateClass,
    on_enable_a_filter: (String)->Unit=ignoreEnabledFilter
){


    // Vertical scroll is needed because several sections can be open at once and exceed the screen
    // height.
    Column(modifier = Modifier.fillMaxSize()
        .verticalScroll(
            rememberScrollState(),
        ))
    {
        Spacer(Modifier.height(8.dp))
        Text(
            "Filter current list",
            fontSize = 18.sp, fontWeight = FontWeight.Bold,modifier = Modifier.padding(10.dp).align(
                Alignment.CenterHorizontally))

        // The whole header row toggles the filter by inverting the current flag. The Checkbox
        // below sets the flag from the value it reports instead, and both paths notify
        // on_enable_a_filter first.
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
                // The Checkbox has its own click handling, so tapping it sets the flag through
                // onCheckedChange rather than the row's onClick.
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

        
        // The text field appears only while the trade-name filter is enabled. Its text stays in
        // tr_contains when it is hidden.
        if(curr_filterState.enabled_tr){

            // The hint sits at 40 dp, the same start inset as the field below, so they line up.
            Text("- space means AND",color = th.color_graymedium100,fontStyle= FontStyle.Italic, fontSize = 14.sp,modifier = Modifier.padding(start = 40.dp))

            Spacer(Modifier.height(8.dp))

            // The 35 dp height and 40 dp side padding are shared by every text field in this
            // column.
            Box (modifier = Modifier.height(35.dp).padding(horizontal = 40.dp)){



                MyTextField(
                    value = curr_filterState.tr_contains, // the text that is currently displayed
                    onValueChange =onTradeNameContainsChange,
                    color = th.color_blue100_bright1,
                    shape = RoundedCornerShape(5.dp),
                    label="trade name contains",
                )

            }

            Spacer(Modifier.height(10.dp))
        }

        Divider()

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

        // Route filtering offers no text search, only the selection grid.
        if(curr_filterState.enabled_route){
            Spacer(Modifier.height(8.dp))
            // A null all_routes means the route list is not available yet, so a spinner stands in
            // for the grid until it arrives.
            if (curr_filterState.all_routes == null) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally).size(25.dp),

                    color = th.color_blue100_bright1
                )
            } else {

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

        if(curr_filterState.enabled_sci){
            Spacer(Modifier.height(8.dp))
            // The text field and grid both depend on all_scis, so neither is shown while it is
            // null.
            if (curr_filterState.all_scis == null) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally).size(25.dp),

                    color = th.color_blue100_bright1
                )
            } else {

                Box (modifier = Modifier.height(35.dp).padding(horizontal = 40.dp)){



                    MyTextField(
                        value = curr_filterState.filter_word_sci, // the text that is currently displayed
                        onValueChange = {
                            o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(filter_word_sci = it)
                            if(!it.isBlank()) {
                                // Each non-blank keystroke schedules applySciFilterWord through
                                // debouncers.delayer_filter after 600 ms. The typed word is stored
                                // in state before scheduling, because the delayed call compares
                                // against it. Blank input skips the delay and selects every index
                                // of all_scis straight away.
                                debouncers.delayer_filter(600L) { applySciFilterWord(curr_filterState, it) }
                            }

                            else o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(
                                all_scis=curr_filterState.all_scis,
                                selected_scis = curr_filterState.all_scis.indices.toSet()
                            )




                        },
                        color = th.color_blue100_bright1,
                        shape = RoundedCornerShape(5.dp),
                        label="ingredients contain",
                    )

                }

                Spacer(Modifier.height(8.dp))


                // The count needs selected_scis to be non-null whenever all_scis is loaded,
                // because !! throws otherwise.
                Text("${curr_filterState.selected_scis!!.size} selected",color = th.color_graymedium100,fontStyle= FontStyle.Italic, fontSize = 14.sp,modifier = Modifier.padding(start = 40.dp))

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

        if(curr_filterState.enabled_tags){
            Spacer(Modifier.height(8.dp))
            if (curr_filterState.all_tags == null) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally).size(25.dp),

                    color = th.color_blue100_bright1
                )
            } else {

                Box (modifier = Modifier.height(35.dp).padding(horizontal = 40.dp)){



                    MyTextField(
                        value = curr_filterState.filter_word_tags, // the text that is currently displayed
                        onValueChange = {
                            o_filter_or_adv.curr_filterState.value = curr_filterState.copy(filter_word_tags = it)
                            if(!it.isBlank()) {
                                // Same debounce as ingredients: 600 ms, then applyTagsFilterWord,
                                // which drops the run if filter_word_tags has changed meanwhile.
                                // Blank input selects every tag index immediately.
                                debouncers.delayer_filter(600L) { applyTagsFilterWord(curr_filterState, it) }
                            }

                            else o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(
                                all_tags=curr_filterState.all_tags,
                                selected_tags = curr_filterState.all_tags.indices.toSet()
                            )




                        },
                        color = th.color_blue100_bright1,
                        shape = RoundedCornerShape(5.dp),
                        label="contains",
                    )

                }

                Spacer(Modifier.height(8.dp))


                // selected_tags must be non-null here once all_tags is loaded, because !! throws
                // otherwise.
                Text("${curr_filterState.selected_tags!!.size} selected",color = th.color_graymedium100,fontStyle= FontStyle.Italic, fontSize = 14.sp,modifier = Modifier.padding(start = 40.dp))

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

        if(curr_filterState.enabled_uses){
            Spacer(Modifier.height(8.dp))
            if (curr_filterState.all_uses == null) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally).size(25.dp),

                    color = th.color_blue100_bright1
                )
            } else {

                Box (modifier = Modifier.height(35.dp).padding(horizontal = 40.dp)){



                    MyTextField(
                        value = curr_filterState.filter_word_uses, // the text that is currently displayed
                        onValueChange = {
                            o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(filter_word_uses = it)
                            if(!it.isBlank()) {
                                // Same debounce as ingredients: 600 ms, then applyUsesFilterWord,
                                // which drops the run if filter_word_uses has changed meanwhile.
                                // Blank input selects every use index immediately.
                                debouncers.delayer_filter(600L) { applyUsesFilterWord(curr_filterState, it) }
                            }

                            else o_filter_or_adv.curr_filterState.value = o_filter_or_adv.curr_filterState.value.copy(
                                all_uses=curr_filterState.all_uses,
                                selected_uses = curr_filterState.all_uses.indices.toSet()
                            )




                        },
                        color = th.color_blue100_bright1,
                        shape = RoundedCornerShape(5.dp),
                        label="contains",
                    )

                }

                Spacer(Modifier.height(8.dp))


                // selected_uses must be non-null here once all_uses is loaded, because !! throws
                // otherwise.
                Text("${curr_filterState.selected_uses!!.size} selected",color = th.color_graymedium100,fontStyle= FontStyle.Italic, fontSize = 14.sp,modifier = Modifier.padding(start = 40.dp))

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

        // The company filter is free text only, so it has no loading state to wait for.
        if(curr_filterState.enabled_company){
            Spacer(Modifier.height(8.dp))

            Box (modifier = Modifier.height(35.dp).padding(horizontal = 40.dp)){



                MyTextField(
                    value = curr_filterState.company_contains, // the text that is currently displayed
                    onValueChange =onCompanyContainsChange,
                    color = th.color_blue100_bright1,
                    shape = RoundedCornerShape(5.dp),
                    label="company contains",
                )

            }

            Spacer(Modifier.height(10.dp))
        }

        Divider()

        Spacer(Modifier.height(10.dp))
    }//end of main column
}
