/*
 * Supplies gray placeholder text for a group-name input, shaped to fit a text field's placeholder
 * slot.
 */
package io.norlero.jordandrugguide

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import io.norlero.jordandrugguide.ui.theme.th

internal val groupNamePlaceholder: @Composable () -> Unit = {
        Text(
          "Group Name...",
          color = th.color_graymedium100
        )
    }
