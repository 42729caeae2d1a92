/*
 * Forwards a tap on the already selected entry to odet's handler.
 */
package io.norlero.jordandrugguide.det

import android.content.Context

import io.norlero.jordandrugguide.SciFinClass

suspend inline fun SciSelectorSame(curr_scifin: SciFinClass, ctx: Context) {
    odet.on_same_scifin_click(curr_scifin, ctx)

}
