/*
 * Fills the filter's use options when use filtering is turned on. Each entry of all_scis resolves
 * to a Sci_IdentifierClass, each finId to a scifin record, and every condition of those records is
 * counted. The distinct conditions, most frequent first, become all_uses with every index
 * selected. Resolved lookups are cached in o_lists along the way.
 */
package io.norlero.jordandrugguide

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.update
import unnamed.o_lists

suspend fun onEnableAFilterLoadUses() {
    // Refreshes all_scis before it is read; this call is outside the try, so its exceptions reach
    // the caller.
    o_filter_or_adv.set_scis()
    try {
        // A null all_scis throws here; the catch records it and the previous filter state stays.
        val scis = o_filter_or_adv.curr_filterState.value.all_scis!!
        val sciIdenfierclasses: MutableList<Sci_IdentifierClass?> =
            scis.map { sci ->
                val sciIdentifier = searcher.sci_to_sci_identifier(sci)
                // Only found identifiers are cached; a miss stays null in the list and yields no
                // finId.
                if (sciIdentifier != null) o_lists.sciIdentifierclasses[sci] = sciIdentifier
                sciIdentifier
            }.toMutableList()
        val finIds: MutableList<Int> = arrayListOf()
        sciIdenfierclasses.forEach {
            val finId = it?.finId
            if (finId != null) finIds.add(finId)
        }
        // A finId with no scifin is skipped; repeated finIds load the record again and count its
        // conditions again.
        val scifins = finIds.mapNotNull { finId ->
            val scifin = searcher.get_scifin_by_id(finId)
            if (scifin != null) o_lists.scifins[finId] = scifin
            scifin
        }
        val all_conditions: MutableList<String> = arrayListOf()
        scifins.forEach {
            all_conditions.addAll(it.all_conditions)
        }
        // Most frequent conditions first
        val final_all_conditions = all_conditions.groupingBy { it }.eachCount().toList().sortedByDescending { it.second }.map { it.first }.distinct()
        // Equal counts keep first-seen order: [x,y,y,z] gives [y,x,z] and selected_uses
        // {0,1,2}.
        o_filter_or_adv.curr_filterState.update { it.copy(
            all_uses = final_all_conditions,
            selected_uses = final_all_conditions.indices.toSet()
        ) }
    } catch (e: Exception) {
        // Failures are recorded and swallowed, so the caller cannot tell whether the options were
        // updated.
        Firebase.crashlytics.recordException(e)
    }
}
