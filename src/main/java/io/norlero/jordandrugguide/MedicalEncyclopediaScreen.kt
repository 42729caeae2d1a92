/*
 * Two encyclopedia destinations. The screen reads o_pedia's state, loading flag and suggestions as
 * Compose state and redraws whenever they change. Typing sends the text to o_pedia.onTextChange,
 * and picking a suggestion clears the list and runs o_pedia.search. Trail entries and list items
 * each run an action stored with them. Pedia_popup shows one reference string inside
 * PopupTemplateScrollable, with its size argument set to 350.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Article
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.det.odet.typos
import io.norlero.jordandrugguide.ui.theme.th
import unnamed.DrugGuideAppState

/**
 * The encyclopedia: a search field with suggestions, the trail of levels opened so far, and the
 * items of the current level. An article opens in the web view through o_pedia.nav_to_webscreen,
 * which MainActivity collects.
 */
@Destination
@Composable
fun MedicalEncyclopediaScreen(navigator: DestinationsNavigator) {
    val ctx = LocalContext.current
    // The search's messages are shown here, as the home screen shows its own.
    LaunchedEffect(Unit) { DrugGuideAppState.toastMessage.collect { it.toast(ctx) } }
    val state = o_pedia.curr_state.collectAsState()
    val is_loading = o_pedia.is_loading.collectAsState()
    val suggestions = o_pedia.curr_suggestions.collectAsState()
    // The search text lives only in this screen. It is passed to o_pedia but never read back from
    // it, so the field starts empty whenever the screen is composed anew.
    var search_text by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(th.color_back)) {
        // The back action of the top bar navigates up, out of this screen.
        TopBar("الموسوعة الطبية") { navigator.navigateUp() }
        TextField(
            search_text,
            onValueChange = { search_text = it; o_pedia.onTextChange(it) },
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            textStyle = typos.typo_body1_14semibold,
            placeholder = { Text("Search", style = typos.typo_body1_14regular) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(backgroundColor = th.color_onBack)
        )
        // Suggestions are shown only while the field holds non-blank text, so clearing the field
        // hides them even if o_pedia still holds some.
        if (search_text.isNotBlank()) suggestions.value.forEach { suggestion ->
            Text(suggestion, style = typos.typo_body1_14regular, color = th.color_graydark, modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Setting the text from code does not fire onValueChange, so
                    // o_pedia.onTextChange is not called for the chosen suggestion. Only search
                    // runs, after the list has been emptied.
                    search_text = suggestion
                    o_pedia.curr_suggestions.value = emptyList()
                    o_pedia.search(suggestion)
                }
                .padding(horizontal = 16.dp, vertical = 8.dp))
        }
        // Each entry of the trail opens its level again.
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp)) {
            // Each history entry is destructured into a title and an open action, and every entry
            // after the first gets a "› " prefix. Example: a history of A then B shows "A" and "›
            // B".
            state.value.history.forEachIndexed { i, (title, open) ->
                Text((if (i > 0) "› " else "") + title, style = typos.typo_body1_14regular, color = th.color_blue100,
                    modifier = Modifier.clickable { open() }.padding(6.dp))
            }
        }
        // While loading, the progress bar sits between the trail and the list.
        if (is_loading.value) LinearProgressIndicator(Modifier.fillMaxWidth(), color = th.color_blue100)
        val items = state.value.pediaItems
        // The message appears only when the list is null or empty and nothing is loading, so
        // during a load only the progress bar is shown.
        if (items.isNullOrEmpty() && !is_loading.value)
            Text("تعذر تحميل الموسوعة، تحقق من اتصالك بالإنترنت", style = typos.typo_body1_14regular,
                color = th.color_graymedium100, modifier = Modifier.fillMaxWidth().padding(16.dp))
        // weight(1f) gives the list all the height left in the Column after the rows above it.
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            // A null item list is treated as empty.
            items(items ?: emptyList()) { item ->
                Row(Modifier.fillMaxWidth().background(th.color_onBack).clickable { item.onClick() }
                    .padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Articles get an article icon and all other items get a chevron, which marks
                    // items that open a further level.
                    Icon(if (item.is_article) Icons.Filled.Article else Icons.Filled.ChevronRight, contentDescription = null, tint = th.color_graydark)
                    Spacer(Modifier.width(8.dp))
                    Text(item.title, style = typos.typo_body1_14semibold, color = th.color_graydark)
                }
                Divider(color = th.color_graylight)
            }
        }
    }
}

/** One reference of the open article, as o_pedia.show_ref found it in the article's list. */
@Composable
fun Pedia_popup(navigator: DestinationsNavigator, ref: String) {
    // The reference is wrapped in SelectionContainer so its text can be selected and copied.
    PopupTemplateScrollable(navigator, 350) {
        Text("Reference", color = th.color_graydark, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        SelectionContainer { Text(ref, style = typos.typo_body1_14regular, color = th.color_graydark) }
    }
}
