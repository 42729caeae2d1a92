/*
 * Holds a reusable categories icon as a parameterless composable lambda, ready to drop into any
 * slot that takes an icon.
 */
package io.norlero.jordandrugguide

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.norlero.jordandrugguide.ui.theme.th

/**
 * With no content description the icon is treated as decorative; size 20 dp and
 * color_graymedium100 match the bookmarks icon.
 */
internal val CategoriesIcon: @Composable () -> Unit = {
        Icon(
          Icons.Filled.Category,
          null,
          Modifier.size(20.dp),
          th.color_graymedium100
        )
    }
