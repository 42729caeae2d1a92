/*
 * Supplies a RowScope lambda that fits a Material Button's content slot and shows a fixed Arabic
 * label styled from odet.typos.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import io.norlero.jordandrugguide.det.odet
import io.norlero.jordandrugguide.ui.theme.th

internal val sendButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "ارسال",
        color = th.color_white1,
        style = odet.typos.typo_body1_16semibold
    )
}
