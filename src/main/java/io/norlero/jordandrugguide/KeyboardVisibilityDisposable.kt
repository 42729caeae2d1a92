/*
 * On each layout pass of the current Compose view, reports whether the IME inset is visible. The
 * listener is removed when the effect leaves composition or the view changes.
 */
package io.norlero.jordandrugguide

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps the exact listener instance that was added, so dispose removes that same instance.
 */
class KeyboardVisibilityDisposable(
    private val view: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {

    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}

/** Reports whether the soft keyboard is shown, on every layout of the view, until disposed. */
@Composable
fun isKeyboardVisible(onChange: (Boolean) -> Unit) {
    val view = LocalView.current
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Null root insets, as when the view is not attached, count as not visible.
            onChange(ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true)
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        KeyboardVisibilityDisposable(view, listener)
    }
}
