/*
 * Supplies the inner content of an add-group button as a RowScope lambda, so a Row-based button
 * such as a Material Button can host it directly: a 20 dp plus icon, an 8 dp gap, then the
 * semibold label.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.norlero.jordandrugguide.det.odet
import io.norlero.jordandrugguide.ui.theme.th

/**
 * Icon and label both use color_white1; the icon keeps a content description, so screen readers
 * still announce it beside the visible label.
 */
internal val addGroupButtonContent: @Composable RowScope.() -> Unit = {
      Icon(
        Icons.Filled.Add,
        "add group",
        Modifier.size(20.dp),
        th.color_white1
      )
      Spacer(Modifier.width(8.dp))
      Text(
        "Add group",
        style = odet.typos.typo_body1_14semibold.copy(color = th.color_white1)
      )
 }
