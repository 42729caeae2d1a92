package io.norlero.jordandrugguide.det

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.EyeObj_notRealm
import io.norlero.jordandrugguide.ui.theme.th
import odet.typos.typo_body1_14regular

/**
 * Card listing one product's prices, origin and store as a single block of right-aligned Arabic
 * text.
 */
@Composable
fun JoDetailsColumn(eyeObj: EyeObj_notRealm, navigator: DestinationsNavigator) {

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        shape = RoundedCornerShape(4.dp),
        color = th.color_onBack,
        elevation = 4.dp,
    ) {

        // End follows the layout direction, so the Arabic header sits on the right only when the
        // app runs left-to-right.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End

        ) {


            Spacer(modifier = Modifier.height(16.dp))

            header_item_ar("تفاصيل عن المنتج")


            Spacer(modifier = Modifier.height(8.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End

            ) {
                // Each Arabic label is followed by its value in bold blue, so label and value read
                // as one right-to-left line.
                val message = buildAnnotatedString {
                    append("السعر للمواطن مع الضريبة: ")
                    withStyle(
                        style = SpanStyle(
                            color = th.color_blue100,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(eyeObj.pr)
                    }
                    append("\n")
                    append("ضريبة المبيعات: ")
                    withStyle(
                        style = SpanStyle(
                            color = th.color_blue100,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(eyeObj.tax)
                    }
                    append("\n")
                    append("السعر للصيدليات: ")
                    withStyle(
                        style = SpanStyle(
                            color = th.color_blue100,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(eyeObj.pr_pharm)
                    }
                    append("\n")
                    append("السعر للمستشفيات مع الضريبة: ")
                    withStyle(
                        style = SpanStyle(
                            color = th.color_blue100,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(eyeObj.pr_taxed_hosp)
                    }
                    // The blank line splits the four price lines from the origin and store lines.
                    append("\n\n")
                    append("دولة المنشأ: ")
                    withStyle(
                        style = SpanStyle(
                            color = th.color_blue100,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(eyeObj.country)
                    }
                    append("\n")
                    append("المخزن: ")
                    // The store is the only unstyled value; it shows both names as "arabic -
                    // english", with the separator kept even if one name is empty.
                    append(eyeObj.store_ar + " - " + eyeObj.store_en)
                    // This trailing newline leaves an empty last line under the store.
                    append("\n")

                }
                // Right alignment and an explicit Rtl direction are both set, so the text stays
                // right-aligned and its punctuation is ordered correctly whatever the device
                // locale.
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    style = typo_body1_14regular.copy(
                        textAlign = TextAlign.Right,
                        textDirection = TextDirection.Rtl
                    )
                )

            }

            Spacer(modifier = Modifier.height(16.dp))




        }
    }

}
