/*
 * Builds the Compose detail sections for one scientific ingredient of a drug and the selector used
 * to switch between ingredients. Sci_column reads the current ingredient from scifin_state and
 * live values from the odet flows. It then decides which of three containers to draw: the
 * DailyMed, Wikipedia and DrugBank details, then conditions and tags, then combinations. Each area
 * draws a header and a grid. A click on a grid item launches a coroutine in the main_job scope
 * that hands the item and the navigator to a search, open or click function. Sci_selector lists
 * the ingredient keys and forwards a pick to SciSelectorClick, or a key with no data to
 * SciSelectorMissing.
 */
package io.norlero.jordandrugguide.det

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norlero.jordandrugguide.Dbankclazz2
import io.norlero.jordandrugguide.Obj_dailymed
import io.norlero.jordandrugguide.SciFinClass
import io.norlero.jordandrugguide.grid_comp_no_selection
import io.norlero.jordandrugguide.grid_comp_no_selection_with_rules
import io.norlero.jordandrugguide.main_job
import io.norlero.jordandrugguide.ui.theme.th
import io.norlero.jordandrugguide.wiki_obj2
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws nothing at all when the state has no current ingredient. Otherwise it recomposes whenever
 * the collected wiki, DrugBank, description or combination flows emit, so the sections shown
 * follow those values as they arrive.
 */
@Composable
fun Sci_column(
    scifin_state: Sci_fin_state,
    navigator: DestinationsNavigator,
    curr_dmed_exact: Obj_dailymed?,
) {

    // Returning here keeps sf below non-null, so the later sf.dmed, sf.all_conditions and
    // sf.sci_wiki reads need no null checks.
    if (scifin_state.curr_scifin == null) return




    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // These states are collected inside the Column so their reads trigger recomposition. A
        // null wiki or DrugBank value hides that section.
        val state_curr_wiki = odet.curr_wiki.collectAsState()
        val state_curr_dbank = odet.curr_dbank.collectAsState()


        val scifins = scifin_state.scifins
        val sf = scifin_state.curr_scifin
        val db = state_curr_dbank.value
        // A null db makes every safe call yield null, so db_has_info is false. One non-null field
        // among indication, summary or background is enough to make it true.
        val db_has_info = db?.indication != null || db?.summary != null || db?.background != null
        // The exact DailyMed match counts only when the list holds exactly one ingredient. With
        // two ingredients, curr_dmed_exact is ignored and only sf.dmed can supply DailyMed data.
        val dmed_has_info = scifins != null && scifins.size == 1 && curr_dmed_exact != null
        val any_dmed_has_info = sf.dmed != null || dmed_has_info
        // When there is neither a DailyMed entry nor a wiki, the sections depend on DrugBank or
        // exact-match data. Example: sf.dmed null, wiki null, db null and two ingredients give
        // false, and only the final spacer is drawn.
        val show_det = if (sf.dmed == null && state_curr_wiki.value == null)
            db_has_info || dmed_has_info
        else
            true
        // show_det also gates the conditions, tags and combinations containers, not only the
        // details container.
        if (show_det) {
            val curr_combi = odet.curr_combinations.collectAsState()
            val wiki_desc = odet.wiki_desc.collectAsState()
            val dmed_desc = odet.dmed_desc.collectAsState()

            val wiki_obj = state_curr_wiki.value
            val show_detail_container =
                wiki_obj != null || any_dmed_has_info || db_has_info
            if (show_detail_container) {
                Layout_det_container {


                    // the exact dailymed match wins over the one of the current scifin
                    val dmed_curr = if (dmed_has_info) curr_dmed_exact else sf.dmed
                    if (dmed_curr != null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        DmedArea(dmed_curr, navigator, dmed_desc.value)
                        Spacer(modifier = Modifier.height(8.dp))
                        // A divider follows a section only when a later section in the same
                        // container exists, so the container never ends on a divider.
                        if (wiki_obj != null || db_has_info) {
                            Divider()
                        }
                    }
                    if (state_curr_wiki.value != null) {
                        Spacer(modifier = Modifier.height(16.dp))
                        WikiArea(state_curr_wiki.value!!, navigator, wiki_desc.value)
                        Spacer(modifier = Modifier.height(8.dp))
                        if (db_has_info) {
                            Divider()
                        }
                    }

                    if (db_has_info) {
                        // dbankClick returns a function, and the lambda calls that returned
                        // function on each click. The remember keys mean the lambda is built again
                        // only when the dbank state object or the navigator changes.
                        val db_click: () -> Unit =
                            remember(state_curr_dbank, navigator) {
                                {
                                    dbankClick(state_curr_dbank, navigator)()
                                }
                            }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = db_click)
                                .padding(vertical = 16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {


                            header_item_en("Details from DrugBank")

                            Spacer(modifier = Modifier.width(16.dp))


                        }

                    }


                }
            }








            // The container is drawn when either list is non-empty. Both lists are converted with
            // toList before being passed to the grids.
            val conditions_and_tags =
                sf.all_conditions.isNotEmpty() || sf.all_tags.isNotEmpty()
            if (conditions_and_tags) {
                Layout_det_container {
                    Spacer(modifier = Modifier.height(8.dp))


                    if (sf.all_conditions.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        ConditionsArea(sf.all_conditions.toList(), navigator)
                        Spacer(modifier = Modifier.height(8.dp))
                        // With conditions but no tags, the divider is drawn only if a combinations
                        // container follows. Example: conditions present, no tags, empty
                        // combinations gives no divider.
                        if (sf.all_tags.isEmpty()) {
                            if (curr_combi.value?.isNotEmpty() == true) {

                                Divider()


                            }
                        } else {
                            Divider()
                        }
                    }
                    if (sf.all_tags.isNotEmpty()) {
                        // the conditions above end on their own divider
                        if (sf.all_conditions.isEmpty()) Divider()
                        Spacer(modifier = Modifier.height(16.dp))


                        TagsArea(sf.all_tags.toList(), navigator)
                        Spacer(modifier = Modifier.height(8.dp))

                    }


                    Spacer(modifier = Modifier.height(8.dp))


                }
            }


            // Both a null and an empty combination list skip this container.
            if (curr_combi.value?.isNotEmpty() == true) {
                Layout_det_container {
                    Spacer(modifier = Modifier.height(8.dp))

                    if (curr_combi.value != null) {
                        Spacer(modifier = Modifier.height(16.dp))


                        CombinationsArea(navigator, curr_combi.value!!, sf.sci_wiki)
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    Spacer(modifier = Modifier.height(8.dp))

                }
            }


        }



        // This spacer is drawn even when show_det is false, so the column always has at least 8 dp
        // of height once a current ingredient exists.
        Spacer(modifier = Modifier.height(8.dp))

    }//end column


}

/**
 * Shows each combination of ingredients as one shortened label in a grid. combs is the list of
 * combinations, each a list of ingredient names, and sci goes into the header.
 */
@Composable
fun CombinationsArea(
    navigator: DestinationsNavigator,
    combs: List<List<String>>,
    sci: String,
) {
    // Column count grows with the number of combinations: up to 3 gives 1 column, 4 to 10 give 2,
    // and 11 or more give 3. Example: 5 combinations give 2 columns.
    val cols = if (combs.size <= 3) 1
    else if (combs.size <= 10) 2
    else 3

    header_item_en("Drugs Combinations of $sci")
    Spacer(modifier = Modifier.height(8.dp))

    // long names are cut to 20 chars, more than 4 parts end with ".."
    val combi_names = combs.map {
        // Example: six short names a to f become "a + b + c + d + ..". The ".." is added as a
        // fifth list element before the join, so it also gets a " + " separator.
        it.map { if (it.length > 20) it.substring(0, 20) + ".." else it }.let {
            (if (it.size > 4) it.subList(0, 4) + ".." else it).joinToString(separator = " + ")
        }
    }

    // The click handler gets the clicked label together with both the full and the shortened
    // lists.
    grid_comp_no_selection(combi_names, cols, 40, Color.Transparent, select = { item ->
        CoroutineScope(main_job).launch {
            combinationsAreaClick(combs, combi_names, item, navigator)
        }
    })
}

@Composable
fun ConditionsArea(
    conditions: List<String>,
    navigator: DestinationsNavigator,
) {
    // Every branch gives 2, so the conditions grid has two columns for any list size.
    val cols = if (conditions.size <= 6) 2
    else if (conditions.size <= 6) 2
    else 2


    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        header_item_en("Conditions")

        Spacer(modifier = Modifier.height(8.dp))


    }


    // The trailing Unit makes the lambda return Unit rather than the Job from launch. remember
    // keeps the same lambda across recompositions until the navigator changes.
    val select = remember(navigator) {
        { str: String ->

            CoroutineScope(main_job).launch {
                // the drugs of this condition (a use) open on the home screen
                conditionsAreaSearch(str, navigator)
            }
            Unit
        }
    }
    grid_comp_no_selection(

        items = conditions,
        columns = cols,

        36,
        Color.Transparent,
        select = select
    )
}

@Composable
fun TagsArea(
    tags: List<String>,
    navigator: DestinationsNavigator,
) {
    // Both branches give 2, so the tags grid always has two columns.
    val cols = if (tags.size <= 15) 2
    else 2


    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        header_item_en("Tags / groups")

        Spacer(modifier = Modifier.height(8.dp))


    }


    // Same pattern as the conditions selector: a remembered lambda keyed on the navigator that
    // launches TagsAreaSearch and returns Unit.
    val select = remember(navigator) {
        { str: String ->

            CoroutineScope(main_job).launch {
                TagsAreaSearch(str, navigator)
            }
            Unit

        }
    }
    grid_comp_no_selection(

        items = tags,
        columns = cols,

        36,
        Color.Transparent,
        select = select
    )
}

/**
 * Draws the Wikipedia header, an optional bulleted description, and a grid of the wiki's section
 * names. Clicking a section name opens that section.
 */
@Composable
fun ColumnScope.WikiArea(
    wiki: wiki_obj2,
    navigator: DestinationsNavigator,
    wiki_desc: String?
) {
    // The context is read here during composition because a composition local cannot be read
    // inside the launched coroutine. The click handler captures it instead.
    val context = LocalContext.current
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ){

        header_item_en("Details from Wikipedia")




    }
    // A null description skips both spacers and the text, so the grid follows the header directly.
    wiki_desc?.let {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "• $it",
            style = odet.typos.typo_body1_14regular.copy(fontSize = 16.sp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
    }

    // Example: 5 sections fall in the 4 to 6 range and give 2 columns. 7 or more give 3.
    val columns = if (wiki.sects.size <= 3) 1
    else if (wiki.sects.size <= 6) 2
    else 3
    grid_comp_no_selection(wiki.sects, columns, 36, select = { str ->

        CoroutineScope(main_job).launch {
            // the stored text of the section opens in the web view
            WikiAreaOpen(wiki, str, context, navigator)
        }
    })


}

/**
 * Lists the keys of map_sci_toscifin as a selectable grid. It separates keys with a SciFinClass
 * from keys without one, and offers a link to every drug containing the current ingredient.
 */
@Composable
fun Sci_selector(
    map_sci_toscifin: Map<String, SciFinClass?>,
    curr_scifin: SciFinClass?,
    is_ar: Boolean = false,

    ) {
    val context = LocalContext.current
    // The second check already implies the first. The selector is drawn only when at least one key
    // maps to a non-null SciFinClass.
    if (map_sci_toscifin.isNotEmpty() && map_sci_toscifin.values.filterNotNull().isNotEmpty()) {
        // sortedBy is stable, so keys with data come first and each group keeps the map's
        // iteration order. Example: {x: null, y: S} gives [y, x].
        val col = map_sci_toscifin.toList()


            .sortedBy { if (it.second != null) 0 else 1 }
            .map { it.first }
        // "A" marks keys that have a SciFinClass, "B" the ones without
        val col_colors =
            col.map { if (map_sci_toscifin[it] == null) "B" else "A" }
        // The selected index comes from odet and is passed to the grid, so the highlighted item
        // follows that flow rather than any local state.
        val selected_idx = odet.selected_sci_idx.collectAsState()

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            val typ = odet.typos.typo_body1_16semibold.copy(textAlign = TextAlign.Center)
            Text(
                text = "show details for",
                style = typ,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(th.color_blue100)
                    .padding(vertical = 10.dp),
                color = th.color_white1
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Up to 3 keys give a single column, and 4 or more give two.
            val cols = if (col.size <= 3) 1
            else 2

            grid_comp_no_selection_with_rules(
                items = col,
                cols_names = col_colors,
                null,


                columns = cols,
                verticalspace = 10,
                horizontalspace = 50,
                th.color_graymedium100,
                th.color_graydark,
                th.color_graylight,

                select = { str: String ->

                    CoroutineScope(main_job).launch {
                        // Keys mapped to null are ignored by this handler, so SciSelectorClick
                        // only receives keys with a SciFinClass.
                        if (map_sci_toscifin[str] != null) SciSelectorClick(col, str, map_sci_toscifin)
                    }


                },
                Color.Transparent,
                th.color_graymedium100,
                th.color_graylight,
                { str: String ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // This handler runs on the IO dispatcher instead of main_job. It receives
                        // the whole map and the context along with the clicked key.
                        SciSelectorMissing(map_sci_toscifin, str, context)
                    }
                },
                selected_idx.value,
                th.color_blue100,
                th.color_white1,
                th.color_blue50,


            )
            // The link shows only the first 15 characters of sci_wiki after the English or Arabic
            // prefix, and a click starts SciSelectorSame with the current ingredient and the
            // context.
            if (curr_scifin != null) {
                // is_en is true when is_ar is false, and it then selects the English label.
                val is_en = !is_ar
                Text(

                    text = (if (is_en) "View all drugs that contain "
                    else "عرض الأدوية التي تحتوي على ") +
                            curr_scifin.sci_wiki.take(15),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clickable {
                            CoroutineScope(main_job).launch {
                                // the home screen lists every drug with this ingredient
                                SciSelectorSame(curr_scifin, context)
                            }
                        },
                    style =
                        odet.typos.typo_body1_14regular.copy(
                            textDecoration = TextDecoration.Underline,
                            textAlign = TextAlign.Justify,
                            textDirection = TextDirection.Content
                        ),
                )
                Spacer(modifier = Modifier.height(16.dp))
            }


        }//end column


    }
}
