/*
 * Provides an 8 dp vertical spacer as a LazyItemScope lambda, so it can be passed directly as a
 * lazy list item's content to separate rows.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val ListGap: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
  }
