/*
 * Forwards only the first SciFinClass to odet.on_scifin_change; an empty list does nothing.
 */
package io.norlero.jordandrugguide.det

import io.norlero.jordandrugguide.SciFinClass

suspend fun notifyFirstScifin(scifins: List<SciFinClass>) {
    val sfc = scifins.firstOrNull()
    if(sfc != null) {
        odet.on_scifin_change(sfc)
    }
}
