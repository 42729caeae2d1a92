/*
 * returns a coroutine block that shows a short toast asking the user to enable another filter.
 */
package io.norlero.jordandrugguide

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

internal fun applyAdvSearchShowToast(ctx: Context): suspend CoroutineScope.() -> Unit = {
    try {
        Toast.makeText(ctx, "must enable another filter", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {

    }
}
