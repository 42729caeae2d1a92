/*
 * Hands the list to a TR_searcher built with empty text, which prepares the subareas.
 */
package io.norlero.jordandrugguide

suspend fun mainDrugPosterSubareas(
    mlist: MutableList<EyeObj_notRealm>
) {

    val tr_searcher = searcher.TR_searcher("")
    tr_searcher.subarea_prepare(mlist, false)
}
