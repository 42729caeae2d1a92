package io.norlero.jordandrugguide

suspend fun mainDrugPosterSubareas(
    mlist: MutableList<EyeObj_notRealm>
) {

    // Built with an empty query; only subarea_prepare is used here.
    val trobjapi = searcher.TR_searcher("")
    trobjapi.subarea_prepare(mlist, false)
}
