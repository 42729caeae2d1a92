/*
 * Renders the drug-category screen: a top bar, a language switcher, and a tree of category nodes
 * read from o_node. The top bar holds either a search button or a search text field. The root ids
 * come from o_node.curr_nodes. Each Node_Item loads its own node by id, follows one jump_to_id
 * redirect, and draws its children recursively when expanded. Expansion is seeded from the
 * o_node.expanded_ids set collected at the root and then kept per item, while o_node.curr_lang
 * decides each label's text and spacing. Taps and long presses are handed to nodeItemOnClick and
 * nodeItemOnLongClick together with the item's state holders.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.det.odet.typos
import io.norlero.jordandrugguide.ui.theme.th
import unnamed.DrugGuideAppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen entry point; the navigator is passed to every Node_Item so that tree items can navigate
 * from their click handlers.
 */
@Destination
@Composable
fun Nodes_root(
    navigator: DestinationsNavigator
) {
    // Collected once here and read on each recomposition, but each Node_Item reads it only when it
    // is first composed, so later changes to the set do not re-expand or collapse items already on
    // screen.
    val expanded = o_node.expanded_ids.collectAsState()
    Box(Modifier.fillMaxSize()){
        Column(Modifier.fillMaxSize()) {
            // OpenSearchAction receives the state holder itself rather than its value, so it can
            // flip this flag and swap the top bar into its search-field form.
            val show_search_field_state = remember {
                mutableStateOf(false)
            }
            val show_search_field by show_search_field_state
            val curr_lang = o_node.curr_lang.collectAsState()
            // Both branches draw the same title and back action; only the trailing slot differs.
            if(!show_search_field){
                TopBar("أقسام الأدوية",
                    trailing_comp = {
                        IconButton(onClick = OpenSearchAction(show_search_field_state)) {
                            searchIcon()
                        }
                }){
                    navigator.navigateUp()
                }
            }
            else{
                // Remembered inside the else branch, so the text is discarded when the search
                // field leaves composition and starts empty each time the field is shown again.
                val search_text_state = remember {
                    mutableStateOf("")
                }
                val search_text by search_text_state
                TopBar("أقسام الأدوية",
                    trailing_comp = {
                       Box(
                           modifier = Modifier
                               .padding(start = 40.dp, end = 8.dp)
                               .padding(vertical = 8.dp)
                               .clip(
                                   RoundedCornerShape(50)
                               )
                       ) {
                           // Single-line field with autocorrect off and a search IME action, drawn
                           // as white text on a 10% white fill with no underline indicator.
                           TextField(
                               search_text,
                               onValueChange = SearchTextChanged(search_text_state),
                               textStyle = typos.typo_body1_14semibold.copy(
                                   color = th.color_white1
                               ),
                               modifier = Modifier ,
                               leadingIcon = {
                                   Icon(Icons.Filled.Search, contentDescription = null)
                               },
                               trailingIcon = {
                                   // clears the search text
                                   if (search_text.isNotEmpty()) SearchClearButton(search_text_state)
                               },
                               colors = TextFieldDefaults.textFieldColors(
                                   textColor = th.color_white1,
                                   backgroundColor = th.color_white1.copy(alpha = 0.1f),
                                   cursorColor = th.color_white1,
                                   focusedIndicatorColor = Color.Transparent,
                                   unfocusedIndicatorColor = Color.Transparent
                               ),
                               keyboardOptions = KeyboardOptions(
                                   autoCorrect = false,
                                   keyboardType = KeyboardType.Text,
                                   imeAction = ImeAction.Search
                               ),
                               maxLines = 1
                           )
                       }
                    }){
                    navigator.navigateUp()
                }
            }


            // The language switcher, the whole node tree and the hint below it scroll together as
            // one column.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(th.color_back)
                    .verticalScroll(
                        rememberScrollState()
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val root_nodes = o_node.curr_nodes.collectAsState()
                Spacer(Modifier.height(10.dp))
                // LangSelected is passed as the callback, and the highlighted label follows the
                // collected curr_lang value.
                LangSwitcher(curr_lang.value, LangSelected)
                Spacer(Modifier.height(10.dp))
                // is_root = true hides the count badge on top-level items, and initially_expanded
                // is looked up in the same set that is passed down to every descendant.
                root_nodes.value.forEach {
                    Node_Item(it , is_root = true , initially_expanded = expanded.value.contains(it) , expanded_ids = expanded.value , navigator = navigator, curr_lang = curr_lang.value)
                    Spacer(Modifier.height(8.dp))
                }
                Spacer(Modifier.height(20.dp))
                // The hint describes the long press that Node_Item routes to nodeItemOnLongClick.
                Text(
                    text = "اضغط ضغطة طويلة على أي عنصر لعرض جميع الأدوية التي يحتويها",
                    color = th.color_graymedium50,
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Italic
                )
                Spacer(Modifier.height(20.dp))
            }

        }
    }
}

/**
 * Draws right-aligned English and Arabic labels split by a thin divider, and reports the tapped
 * language through onchange without keeping any state of its own.
 */
@Composable
fun LangSwitcher(currlang : Lang , onchange : (Lang) -> Unit){
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End) {
        val typo = typos.typo_body1_14regular
        // clickable comes before padding, so the padded area is part of the touch target; the
        // selected language is drawn in graydark and the other in graymedium100.
        Text("English", modifier = Modifier
            .clickable {
                onchange(Lang.EN)
            }
            .padding(horizontal = 8.dp, vertical = 4.dp) , color = if(currlang == Lang.EN)th.color_graydark else th.color_graymedium100, style = typo)
        // A 1 dp wide, 20 dp tall vertical divider between the two labels.
        Box(Modifier
            .height(20.dp)
            .width(1.dp)
            .background(th.color_graymedium100))
        Text("عربي", modifier = Modifier
            .clickable {
                onchange(Lang.AR)
            }
            .padding(horizontal = 8.dp, vertical = 4.dp) , color = if(currlang == Lang.AR)th.color_graydark else th.color_graymedium100, style = typo)
        Spacer(Modifier.width(8.dp))
    }
}

/**
 * Blue app bar with a back button, a title, and an optional trailing slot; on_back_click runs on
 * each press of the back icon.
 */
@Composable
fun TopBar(title : String , trailing_comp : (@Composable () -> Unit)? = null , on_back_click : () -> Unit){
    // The bar's height is mainHeight plus 20 dp, so a mainHeight of 40 gives a 60 dp bar.
    Row(
        Modifier
            .fillMaxWidth()
            .height((DrugGuideAppState.mainHeight + 20).dp)
            .background(th.color_blue100),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button and title are grouped so SpaceBetween pushes only the trailing slot to
        // the far end.
        // Weighted without filling, so the trailing slot is measured first and a long title wraps
        // beside it instead of pushing it off the bar.
        Row(Modifier.weight(1f, fill = false), verticalAlignment = Alignment.CenterVertically ,
            horizontalArrangement = Arrangement.Start) {
            IconButton(
                onClick = {
                    on_back_click()
                }
            ) {
                backIcon()
            }
            // The title can wrap to two lines and ends in an ellipsis beyond that.
            Text(
                title,
                modifier = Modifier.padding(
                    horizontal = 10.dp
                ),
                color = th.color_whitish,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // With a null trailing slot, only the back button and the title are drawn.
        trailing_comp?.invoke()
    }
}

/**
 * One tree row. It loads its node asynchronously, shows the node's label, icon and count, and
 * recursively renders its children when expanded. Expansion state is local to each item and passed
 * by reference to the click handler.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Node_Item(
    id : Int,
    is_root : Boolean = false,
    initially_expanded : Boolean = false,
    expanded_ids : Set<Int>,
    navigator: DestinationsNavigator,
    curr_lang : Lang
) {
    // Stays null until the LaunchedEffect below fills it; while it is null, the item draws nothing
    // and takes no space.
    val node : MutableState<NodeX2?> = remember {
        mutableStateOf(null)
    }
    // Seeded from initially_expanded only on the first composition, because remember has no key. A later
    // change to expanded_ids does not collapse or expand an item that is already shown.
    val expanded = remember {
        mutableStateOf(initially_expanded)
    }
    // Reruns only when id changes. A node with jump_to_id is replaced by its target, and only one
    // level of redirect is followed. If the lookup returns null, node is set to null and the item
    // stays hidden.
    LaunchedEffect(id){
       val t = o_node.get_nodex_byid(id)
        if(t?.jump_to_id == null) node.value = t
        else node.value = o_node.get_nodex_byid(t.jump_to_id!!)
    }
    // Builds the label. Example: with Lang.AR, ar "X" and text "Y", the result is "X\nY", where Y
    // is gray and normal weight. In English, or when ar is blank, only text is shown in the row's
    // style. When both are blank, the label is empty.
    val ann = buildAnnotatedString {
        var start_fl = false
        if(curr_lang == Lang.AR && !node.value?.ar.isNullOrBlank() ){
            append(node.value!!.ar!! + "\n")
            start_fl = true
        }
        if(!node.value?.text.isNullOrBlank()){
            if(start_fl){
               withStyle(
                   SpanStyle(
                       color = th.color_graymedium100,
                       fontWeight = FontWeight.Normal
                   )
               ){
                   append(node.value!!.text)
               }
            }else append(node.value!!.text)

        }
    }
    val curr_node = node.value
    if(curr_node != null) {
        // Decides both the row icon and the have_children flag passed to nodeItemOnClick.
        val have_children = curr_node.children.isNotEmpty()
        Column(Modifier.fillMaxWidth()) {
            val ctx = LocalContext.current
            val interaction_source = remember {
                MutableInteractionSource()
            }
            // Keyed on navigator and have_children only. node and expanded are remembered holders,
            // so the same objects are captured across recompositions and do not need to be keys.
            val onClick = remember(navigator, have_children) {
                {
                    // Runs nodeItemOnClick on the IO dispatcher in its own scope. The job is not
                    // cancelled when this item leaves composition.
                    CoroutineScope(Dispatchers.IO).launch {
                        nodeItemOnClick(
                            node, expanded, navigator, have_children
                        )
                    }
                }
            }
            // Not remembered, so it is rebuilt on each recomposition. It hands the node state and
            // the current Android context to nodeItemOnLongClick inside a cor block.
            val onLongClick = {
                cor {
                    nodeItemOnLongClick(node , ctx)
                }
            }
            // One shared interaction source gives tap and long press the same ripple. The border
            // turns bright blue while the item is expanded.
            Surface(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .combinedClickable(
                        interactionSource = interaction_source,
                        indication = ripple(),
                        role = Role.Button,
                        onLongClick = {
                            onLongClick()
                        },
                        onClick = {
                            onClick()
                        }
                    ),
                shape = RoundedCornerShape(4.dp),
                color = th.color_onBack,
                border = BorderStroke(
                    1.dp, if (expanded.value) th.color_blue100_bright1 else th.color_graylight100
                ), elevation = 2.dp
            ) {
                // Arabic mode uses 15 dp of vertical padding instead of 22 dp; in that mode the
                // label can run to two lines.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 10.dp,
                            vertical = if (curr_lang == Lang.AR) 15.dp else 22.dp
                        ), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        // A leaf shows the list icon, and a parent shows ExpandLess or ExpandMore
                        // depending on its current expanded state.
                        Node_icon(if (!have_children) "eye" else if (expanded.value) "expanded" else "notexpanded")
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = ann,
                            style = typos.typo_body1_14semibold
                        )
                    }
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        val count = node.value?.count
                        // The badge appears only on non-root items whose count is positive; a null
                        // or zero count hides it.
                        if (count != null && count > 0 && !is_root)
                            Text(
                                text = "${count}", modifier = Modifier.padding(horizontal = 8.dp) , style = typos.typo_body1_14semibold.copy(
                                    color = th.color_graydark,
                                    fontStyle = FontStyle.Italic
                                )
                            )
                    }
                }
            }
            // Each nesting level adds a 20 dp start indent, so a grandchild of a root item sits 40
            // dp further in.
            if (expanded.value) {
                Spacer(Modifier.height(4.dp))
                Box(Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp)) {
                    Column(Modifier.fillMaxWidth()) {
                        node.value?.children?.forEach {
                            // is_root is left at its default false for children. Each child seeds
                            // its own expansion from the same expanded_ids set, so expanded
                            // descendants open along with it.
                            Node_Item(
                                it,
                                initially_expanded = expanded_ids.contains(it),
                                expanded_ids = expanded_ids,
                                navigator = navigator,
                                curr_lang = curr_lang
                            )
                            Spacer(Modifier.height(4.dp))
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
        }

    }
}

/**
 * Maps a rule string to an icon: "eye", "notexpanded" and "expanded" each draw a 20 dp graydark
 * icon, and any other string draws nothing.
 */
@Composable
fun Node_icon(rule : String){
    when(rule){
        "eye" -> Icon(
            imageVector = Icons.Filled.List,
            contentDescription = "drawer icon",
            modifier = Modifier.size(20.dp),
            tint = th.color_graydark
        )
        "notexpanded" -> Icon(
            imageVector = Icons.Filled.ExpandMore,
            contentDescription = "drawer icon",
            modifier = Modifier.size(20.dp),
            tint = th.color_graydark,
        )
        "expanded" -> Icon(
            imageVector = Icons.Filled.ExpandLess,
            contentDescription = "drawer icon",
            modifier = Modifier.size(20.dp),
            tint = th.color_graydark
        )
    }
}
