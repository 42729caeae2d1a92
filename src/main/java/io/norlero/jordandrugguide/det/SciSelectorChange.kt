/*
 * A suspending pass-through that hands the changed SciFinClass to odet.
 */
package io.norlero.jordandrugguide.det

import io.norlero.jordandrugguide.SciFinClass

suspend fun sciSelectorChange(sfc : SciFinClass) {
    odet.on_scifin_change (sfc)
}
