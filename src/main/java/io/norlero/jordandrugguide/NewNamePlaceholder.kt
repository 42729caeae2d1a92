/*
 * Supplies gray placeholder text for a new-name input, fitting a text field's placeholder slot.
 */
package io.norlero.jordandrugguide

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import io.norlero.jordandrugguide.ui.theme.th

internal val newNamePlaceholder: @Composable () -> Unit = {
        Text(
          "new name ...",
          color = th.color_graymedium100
        )
    }
