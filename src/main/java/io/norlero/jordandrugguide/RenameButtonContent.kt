package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.norlero.jordandrugguide.ui.theme.th

// Content of the rename button; greyed out while the new name is blank
fun renameButtonContent(newName: MutableState<String>): @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Filled.Edit,
        "edit",
        tint = if (!newName.value.isBlank()) th.color_white1 else th.color_graymedium100
    )
    Spacer(Modifier.width(10.dp))
    Text(
        "Rename",
        color = if (!newName.value.isBlank()) th.color_white1 else th.color_graymedium100
    )
}
