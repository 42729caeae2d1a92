/*
 * Stores the looked-up description of a non-null dmed in odet.dmed_desc; a null dmed or any
 * Exception changes nothing.
 */
package io.norlero.jordandrugguide.det

import io.norlero.jordandrugguide.SciFinClass

suspend fun updateDmedDesc(scifin: SciFinClass) {
    try {
        scifin.dmed?.run { odet.dmed_desc.value = odet.find_dmed_desc(this) }
    } catch (err: Exception) {
        // errors are ignored
    }
}
