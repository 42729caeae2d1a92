/*
 * Shows a toast when the map has no entry for str, or maps it to null; otherwise it does nothing.
 */
package io.norlero.jordandrugguide.det

import android.content.Context

import io.norlero.jordandrugguide.SciFinClass
import io.norlero.jordandrugguide.toast

suspend inline fun SciSelectorMissing(map_sci_toscifin: Map<String, SciFinClass?>, str: String, ctx: Context) {
    // Check if the data exist.
    if (map_sci_toscifin[str] == null) {
        toast("data not available yet", ctx)
    }

}
