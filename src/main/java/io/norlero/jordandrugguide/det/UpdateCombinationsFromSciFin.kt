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
            // The previous ingredient's combinations are cleared first. With no identifier, no
            // combs, or a JSON null, the function returns early and they stay cleared.
            odet.curr_combinations.value = null
            if (sic == null) return

            val combs_json = sic.combs?:return

            // combs must be a JSON array of ingredient lists, e.g. [["a","b"],["a","c"]].
            val combs: List<List<String>> =
                Gson().fromJson(combs_json, StringListsTypeToken().type) ?: return

            odet.curr_combinations.value = combs

        } catch (e:Exception) {
            Firebase.crashlytics.recordException(e)
        }

    } catch (e:Exception) {
        Firebase.crashlytics.recordException(e)
    }

}
