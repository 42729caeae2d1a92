package io.norlero.jordandrugguide

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import io.norlero.jordandrugguide.ui.theme.th

/**
 * Hint text taking no parameters, shown in th.color_graymedium100.
 */
internal val BookmarksLambda3: @Composable () -> Unit = {
        Text(
          "new name ...",
          color = th.color_graymedium100
        )
    }
