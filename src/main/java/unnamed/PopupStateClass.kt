/*
 * Holds a popup's visibility, dismiss flag, overlay opacity, and optional dismiss and content
 * callbacks.
 */
package unnamed

import androidx.compose.runtime.Composable

data class PopupStateClass (
	val shown: Boolean = false,
	val dismissable: Boolean = true,
	val overlay_alpha: Float = 0f,
	val onDismiss: (() -> Unit)? = null,
	val content: (@Composable (() -> Unit))? = null
)
