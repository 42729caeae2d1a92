package io.norlero.jordandrugguide

import androidx.compose.ui.window.DialogProperties

import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * We can make a dialog dismissable
 * (by tapping outside the dialog and by tapping back button)
 */
object DismissableDialog : DestinationStyle.Dialog {
    /**
     * Every destination using this style shares these dismissal settings.
     */
    override val properties =
        DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
}
