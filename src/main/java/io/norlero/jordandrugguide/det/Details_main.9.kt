package io.norlero.jordandrugguide.det

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.norlero.jordandrugguide.ui.theme.th

// Header row: a small dot followed by a single-line label.
@Composable
fun header_item_en(
    text: String, paddingStart: Int = 16,
    modifier: Modifier = Modifier
) {

    Row(
        modifier.padding(start = paddingStart.dp, end = 8.dp), Arrangement.Start, Alignment.CenterVertically
    ) {
        // Clipping comes before background so the fill is drawn as a circle.
        Box(Modifier.size(5.dp).clip(CircleShape).background(th.color_graydark))
        Spacer(Modifier.width(8.dp))
        Text(
            text = text, style = odet.typos.typo_header,
            overflow = TextOverflow.Ellipsis, maxLines = 1
        )
    }
}

// Right-to-left header row: the label first, then the dot; paddingStart is applied on the end side.
@Composable
fun header_item_ar(
    text: String, paddingStart: Int = 16,
    modifier: Modifier = Modifier
) {

    // paddingStart is applied as end padding so the larger inset stays on the dot side, mirroring
    // header_item_en; the fixed 8dp goes on the label side.
    Row(
        modifier.padding(start = 8.dp, end = paddingStart.dp), Arrangement.Start, Alignment.CenterVertically
    ) {
        // The label comes before the dot so the dot lands at the right edge. The copied style
        // right-aligns the text in RTL direction and keeps the other header style fields.
        Text(
            text = text, style = odet.typos.typo_header.copy(
                textAlign = TextAlign.Right, textDirection = TextDirection.Rtl
            ), overflow = TextOverflow.Ellipsis, maxLines = 1
        )
        Spacer(Modifier.width(8.dp))
        Box(Modifier.size(5.dp).clip(CircleShape).background(th.color_graydark))
    }
}
