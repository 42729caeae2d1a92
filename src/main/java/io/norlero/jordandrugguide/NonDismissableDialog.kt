/*
 * Dialog style for navigation destinations that neither the back button nor a tap outside can
 * close.
 */
package io.norlero.jordandrugguide

import androidx.compose.ui.window.DialogProperties
import com.ramcosta.composedestinations.spec.DestinationStyle

object NonDismissableDialog : DestinationStyle.Dialog {
    override val properties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
    )
}
