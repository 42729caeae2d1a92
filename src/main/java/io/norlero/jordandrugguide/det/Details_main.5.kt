package io.norlero.jordandrugguide.det

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.GrayChip
import io.norlero.jordandrugguide.ui.theme.th
import odet.typos

/**
 * The opt-in is required for FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DetDataComp(obj: DetDataClz, navigator: DestinationsNavigator) {
    Layout_det_container(
        second = false
    ) {
        if (obj.preview != null) {
            val preview = obj.preview!!
            if (preview.isNotEmpty()) {
                var previewStyle = typos.typo_reg_14_rtl
                // Only domain "D" switches to the body style; every other domain, null included,
                // keeps the right-to-left style.
                if (obj.domain == "D") {
                    previewStyle = typos.typo_body1_14regular
                }
                Text(
                    text = preview, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = previewStyle
                )
                // The gap is added only when a preview was actually drawn.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        if (obj.id_to_title_map != null) {
            if (obj.id_to_title_map!!.isNotEmpty()) {
                // Each title is tagged with its id so a click can resolve which entry was hit
                val builder = buildAnnotatedString {
                    obj.id_to_title_map?.forEach {
                        // The annotation spans only the title text; the pop below closes it before
                        // the newline, so a click on the line break resolves to no id.
                        pushStringAnnotation("id", it.key)
                        withStyle(
                            style = SpanStyle(
                                color = th.color_blue100,
                                textDecoration = TextDecoration.Underline,
                            )
                        ) {
                            append(it.value)
                        }
                        // Without this pop, every later title would sit inside the previous
                        // annotation and a click could return several overlapping ids.
                        pop()
                        // A newline follows every title, the last one included, so the block ends
                        // with an empty line.
                        append("\n")
                    }
                }
                ClickableText(
                    text = builder,
                    style = typos.typo_reg_14_rtl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 10.dp,
                            0.dp
                        ),
                    onClick = { offset -> detDataCompTextClick(builder, obj, navigator, offset) }
                )
            }
        }
        if (obj.tag_to_html_map != null) {
            if (obj.tag_to_html_map!!.isNotEmpty()) {
                // Tags wrap onto new rows and are packed toward the end side of each row.
                FlowRow(
                    horizontalArrangement = Arrangement.End, verticalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)

                ) {
                    obj.tag_to_html_map?.forEach {
                        Box() {
                            Text(
                                text = it.key,
                                style = typos.typo_reg_14_rtl.copy(
                                    color = th.color_blue100,
                                    textDecoration = TextDecoration.Underline
                                ),
                                modifier = Modifier
                                    .padding(horizontal = 8.dp, vertical = 4.dp)
                                    .clickable { detDataCompTagClick(it.value, navigator) }
                            )

                        }
                    }
                }
            }
        }


        // The chip is drawn even when preview, titles and tags are all absent or empty.
        val modifier = Modifier.align(Alignment.Start).padding(start = 8.dp)
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            GrayChip(text = "عرض الكل", onclick = { detDataCompChipClick(obj, navigator) })
        }

        Spacer(modifier = Modifier.height(8.dp))

    }
}
