package io.norlero.jordandrugguide.det

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.norlero.jordandrugguide.ui.theme.th
import odet.typos.typo_body1_14regular
import odet.typos.typo_body1_14semibold

@Composable
fun ColumnScope.PregnancyCategs_list(
    pregData: List<Pair<String, List<Preg_obj>>>?,
    expanded: Boolean,
    maxx: Int = 2
) {
    // Nothing is drawn for null or empty data, not even a spacer.
    if (pregData == null || pregData.isEmpty())
        return

    val spacebeetwn = 4.dp

    // When collapsed, only the first maxx groups show: five groups with maxx = 2 show two. A
    // shorter list shows whole, and a negative maxx makes take throw.
    val middlelist = if (expanded) pregData else pregData.take(maxx)

    middlelist.forEach { mid ->

        Text(mid.first, style = typo_body1_14semibold)
        Spacer(Modifier.height(spacebeetwn))

        Column(
            modifier = Modifier.padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            mid.second.forEach { item ->

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Every type other than US gets the Australia label.
                    Text(
                        text = if (item.type == Preg_type.US) "US:  " else "Australia:  ",
                        style = typo_body1_14regular
                    )

                    // Matching is exact and case-sensitive, so a value like "a" or "B1" falls to
                    // the grey default. For the Australian category, A and B share grey, while US
                    // A is blue and B is green; C is gold and D and X red in both.
                    Text(
                        text = item.value,
                        color = if (item.type == Preg_type.AUSTRALIA)
                            when (item.value) {
                                "A" -> th.color_graydark
                                "B" -> th.color_graydark
                                "C" -> th.color_gold
                                "D" -> Color.Red
                                "X" -> Color.Red
                                else -> th.color_graydark
                            } else when (item.value) {
                            "A" -> th.color_blue70
                            "B" -> th.color_green
                            "C" -> th.color_gold
                            "D" -> Color.Red
                            "X" -> Color.Red
                            else -> th.color_graydark
                        },
                        style = typo_body1_14semibold
                    )

                    // The gap is added only with the extra text, so a row has no trailing space.
                    if (item.extra.isNotBlank()) {
                        Spacer(Modifier.width(spacebeetwn))
                        Text(item.extra, style = typo_body1_14regular)
                    }
                }
            }
        }
    }
}
