/*
 * Defines reusable composable content blocks that callers place inside a Column or a Row, as their
 * receiver types require. The offline notice renders a close icon and an Arabic label in one row,
 * and tapping the icon clears the shared show_det_header flag from odet. The archive notice stacks
 * an English disclaimer and an Arabic copy of it. The continue button content supplies only a
 * padded label. Colours and text styles come from the shared th and typos objects.
 */
package io.norlero.jordandrugguide.det

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import io.norlero.jordandrugguide.det.odet.show_det_header
import io.norlero.jordandrugguide.det.odet.typos
import io.norlero.jordandrugguide.ui.theme.th

val offlineNoticeContent : @Composable() ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip comes before clickable so the ripple stays inside the 25dp circle, and the trailing
        // 4dp padding insets the glyph so it draws at about 17dp within that tappable area.
        Icon(
            imageVector = Icons.Default.Close, contentDescription = null, modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(25.dp)
                .clip(CircleShape)
                .clickable {
                    // This only writes the shared flag; whatever reads show_det_header decides
                    // what is hidden.
                    show_det_header.value = false
                }
                .padding(4.dp)
        )

        // weight(1f) gives the label all the width the icon leaves, so SpaceBetween has no free
        // space to spread.
        Text(
            "جميع البيانات الواردة في هذه الصفحة لا تحتاج إلى انترنت",
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f),
            style = typos.typo_reg_14_rtl
        )
    }
}
val archiveDocumentsNoticeContent : @Composable() ColumnScope.() -> Unit = {
    Text("We don't own, host, nor did we upload any of these documents. All the documents are publicly available on the free archive.org website. " , modifier = Modifier
        .fillMaxWidth()
        , color = th.color_graydark, style = typos.typo_body1_14regular)
    Spacer(modifier = Modifier.height(10.dp))
    Divider()

    Spacer(modifier = Modifier.height(10.dp))
    Text("نحن لا نمتلك، نخزن أو نرفع هذه الملفات، جميع الملفات متاحة للعامة مجانا على موقع archive.org." , modifier = Modifier
        .fillMaxWidth()
        , color = th.color_graydark
        , style = typos.typo_body1_14regular
            .copy(
                textAlign = TextAlign.End, textDirection = TextDirection.Rtl))

    Spacer(modifier = Modifier.height(50.dp))

}
/**
 * The 40dp spacers on both sides widen the button beyond its label.
 */
val continueButtonContent : @Composable() RowScope.() -> Unit = {
    Spacer(modifier = Modifier.width(40.dp))
    Text("متابعة", color = th.color_white1, style = typos.typo_body1_16semibold)
    Spacer(modifier = Modifier.width(40.dp))

}
