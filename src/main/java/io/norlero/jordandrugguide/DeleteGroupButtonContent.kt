package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.norlero.jordandrugguide.ui.theme.th

// Delete button content of the edit group dialog; the label is dimmed while the name is blank.
fun deleteGroupButtonContent(new_name: MutableState<String>): @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Delete, contentDescription = "delete", tint = th.color_white1
    )
    Spacer(
        modifier = Modifier.width(10.dp)
    )
    Text(
        "Delete Group", color = if (new_name.value.isNotBlank()) th.color_white1 else th.color_graymedium50
    )
}
