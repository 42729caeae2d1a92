package io.norlero.jordandrugguide.det

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import io.norlero.jordandrugguide.SciFinClass
import odet.typos

// Pregnancy categories section, shown only when some drug carries pregnancy category info.
@Composable
fun ColumnScope.PregArea(
    curr_scifins: List<SciFinClass>,
    list: List<Pair<String, List<Preg_obj>>>?
) {
    // An empty drug list, or a null or empty pairs list, renders nothing at all, including the
    // spacers.
    if (curr_scifins.isNotEmpty()) {
        if (list != null) {
            if (list.isNotEmpty()) {
                // A null category text counts as blank, so the section stays hidden when no drug
                // has category text, even if the list has entries.
                if (curr_scifins.any { (it.info_pregCategs ?: "").isNotBlank() }) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        header_item_en("Pregnancy Categories")
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 40.dp, end = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The expanded state lives only while this section is composed. It starts
                        // collapsed, and it resets to collapsed whenever the section drops out and
                        // comes back.
                        var expanded by remember { mutableStateOf(false) }
                        // The 2 passed here matches the size check below. Change both together so
                        // the toggle appears exactly when the list is longer than that number.
                        PregnancyCategs_list(list, expanded, 2)
                        // Toggle between the collapsed and the full list
                        if (list.size > 2) {
                            // A list of two or fewer entries gets no toggle and no extra spacing.
                            Spacer(modifier = Modifier.height(4.dp))
                            if (expanded) {
                                Text(
                                    text = buildAnnotatedString {
                                        withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                                            append("Show less")
                                        }
                                    },
                                    modifier = Modifier.clickable(onClick = { expanded = false }),
                                    style = typos.typo_showmore
                                )
                            } else {
                                Text(
                                    text = buildAnnotatedString {
                                        withStyle(
                                            style = SpanStyle(
                                                textDecoration = TextDecoration.Underline
                                            )
                                        ) {
                                            append("Show more")
                                        }
                                    },
                                    modifier = Modifier.clickable(onClick = { expanded = true }),
                                    style = typos.typo_showmore
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
