/*
 * Composable layout pieces for a detail screen, drawn as elevated, themed Material surfaces.
 * Layout_det_container wraps any column content in a card. Sci_column_root stacks up to two
 * sections from a Sci_fin_state, a selector card and the Sci_column body, and shows or hides each
 * one on its own null check.
 */
package io.norlero.jordandrugguide.det

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.Obj_dailymed
import io.norlero.jordandrugguide.ui.theme.th

// Padded, rounded surface holding a column, with optional 16dp spacers above and below the content.
@Composable
fun Layout_det_container(topspace: Boolean = true, bottomspace: Boolean = true, content: @Composable (ColumnScope.()->Unit)) {
    // The 8dp padding sits outside the surface, so the card keeps an 8dp gap from its parent's
    // edges while still filling the width.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),

        shape = RoundedCornerShape(4.dp),
        color = th.color_onBack,
        border = null,
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With both flags left at true, the content gets 16dp of space above and below;
            // setting one to false lets the content reach that edge of the card.
            if (topspace)Spacer(Modifier.height(16.dp))
            content()
            if (bottomspace)Spacer(Modifier.height(16.dp))
        }
    }
}

@Composable
fun Sci_column_root(
    scifin_state: Sci_fin_state,
    navigator: DestinationsNavigator,
    curr_dmed_exact: Obj_dailymed?,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        if (scifin_state.map_sci_toscifin != null) {
            // Only the top corners are rounded here, unlike the 4dp corners on every side in
            // Layout_det_container.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),

                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                color = th.color_onBack,
                border = null,
                elevation = 4.dp,
            ) {
                Sci_selector(scifin_state.map_sci_toscifin, scifin_state.curr_scifin)
            }
        }

        // This check is separate from the map check, so a current entry with a null map shows
        // Sci_column with no selector above it.
        if (scifin_state.curr_scifin != null) Sci_column(scifin_state, navigator, curr_dmed_exact)
    }

}
