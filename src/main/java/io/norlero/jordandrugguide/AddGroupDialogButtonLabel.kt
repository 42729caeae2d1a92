package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.norlero.jordandrugguide.ui.theme.th

// Label of the dialog's add button; dimmed while the entered name is blank.
@Composable
fun RowScope.AddGroupDialogButtonLabel(
        newName: MutableState<String>
) {
    // A name made only of whitespace counts as blank and gets the dimmed colour.
    Text(
            text = "Add",
            color = if (!newName.value.isBlank()) th.color_white1 else th.color_graymedium50
    )
}
