package io.norlero.jordandrugguide.det

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.R
import io.norlero.jordandrugguide.Obj_dailymed
import io.norlero.jordandrugguide.grid_comp_no_selection
import io.norlero.jordandrugguide.ui.theme.th
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// DailyMed details section: a header row, an optional description and a grid of texts.
@Composable
fun ColumnScope.DmedArea(
    dmed: Obj_dailymed,
    navigator: DestinationsNavigator,
    dmed_desc: String? = null,
) {
    // Read here because composition locals are only readable during composition; the click
    // coroutine uses this captured context.
    val context = LocalContext.current
    // Recomputed on every recomposition. Its size sets the column count: 0 to 3 texts give 1
    // column, 4 to 6 give 2, and 7 or more give 3.
    val texts = dmed_to_texts(dmed)
    // More texts are spread over more grid columns
    val columns: Int = (if(texts.size <= 3) 1
    else if(texts.size <= 6) 2
    else 3)

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        header_item_en("Details from DailyMed")

        Spacer(Modifier.width(4.dp))
        Icon(
            painterResource(R.drawable.wifi_off_svgrepo_com),
            "offline", Modifier
                .size(22.dp)
                , tint = th.color_blue100_bright2_0d7
        )
    }
    Spacer(Modifier.height(8.dp))

    if (dmed_desc != null) {
        // With a description, this adds to the 8dp above for a 16dp gap.
        Spacer(Modifier.height(8.dp))

        Text(
            text = "• $dmed_desc",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp
                ),
            style = odet.typos.typo_body1_14regular.copy(fontSize = 16.sp)
        )
        Spacer(Modifier.height(8.dp))
    }
    grid_comp_no_selection(texts, columns, 36
    ) { text->


        CoroutineScope(Dispatchers.IO).launch {
            // Each tap launches on a new IO scope that is not tied to this composable, so the work
            // keeps running after it leaves composition.
            launchDmedText(text, dmed,  context, navigator)
        }

    }
}
