/*
 * Supplies a RowScope lambda for a button's content slot that shows a centred, fixed Arabic label.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norlero.jordandrugguide.ui.theme.th

/**
 * Unlike sendButtonContent, this sets the size directly at 16 sp rather than through a typography
 * style, and its 30 dp horizontal padding widens the row.
 */
internal val subscribeButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "اشترك الآن",
        modifier = Modifier.padding(horizontal = 30.dp),
        color = th.color_white1,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}
