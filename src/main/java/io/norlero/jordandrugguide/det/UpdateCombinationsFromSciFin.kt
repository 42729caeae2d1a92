package io.norlero.jordandrugguide.det

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.norlero.jordandrugguide.SciFinClass
import io.norlero.jordandrugguide.Sci_IdentifierClass
import io.norlero.jordandrugguide.searcher

/**
 * The lookup key is the lowercased sci_wiki. Errors from the lookup or the parse are sent to
 * Crashlytics, never rethrown.
 */
suspend fun updateCombinationsFromSciFin(sfc: SciFinClass) {


    try {
        val sci = sfc.sci_wiki.lowercase()
        val sic: Sci_IdentifierClass? = searcher.sci_to_sci_identifier(sci)

        try {
            // With no identifier, no combs, or a JSON null, the function returns early and
            // curr_combinations keeps its previous value.
            if (sic == null) return

            val ov = sic.combs?:return

            // combs must be a JSON array of strings, e.g. ["a","b"].
            val q: List<String> =
                Gson().fromJson(ov, object : TypeToken<List<String>>() {}.type) ?: return

            odet.curr_combinations.value = q

        } catch (e:Exception) {
            Firebase.crashlytics.recordException(e)
        }

    } catch (e:Exception) {
        Firebase.crashlytics.recordException(e)
    }

}
