/*
 * Fills the filter's tag options when tag filtering is turned on. It refreshes all_scis, resolves
 * each entry to a Sci_IdentifierClass, collects the finIds, loads each scifin and counts every tag
 * across them. The tags, most frequent first, are then written into curr_filterState with all of
 * them selected. Lookups found along the way are cached in o_lists.sciIdentifierclasses and
 * o_lists.scifins.
 */
package io.norlero.jordandrugguide

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.update
import unnamed.o_lists

suspend fun onEnableAFilterLoadTags() {
    // Must run before all_scis is read; being outside the try, its exceptions reach the caller.
    o_filter_or_adv.set_scis()
    try {
        // A null all_scis throws here; the catch records it and leaves the filter state unchanged.
        val scis = o_filter_or_adv.curr_filterState.value.all_scis!!
        val sciIdenfierclasses: MutableList<Sci_IdentifierClass?> =
            scis.map { sci ->
                val sciIdentifier = searcher.sci_to_sci_identifier(sci)
                if (sciIdentifier != null) o_lists.sciIdentifierclasses[sci] = sciIdentifier
                sciIdentifier
            }.toMutableList()
        val finIds: MutableList<Int> = arrayListOf()
        sciIdenfierclasses.forEach {
            val finId = it?.finId
            if (finId != null) finIds.add(finId)
        }
        // finIds with no scifin are dropped by mapNotNull. A finId that appears twice loads and
        // counts the same scifin twice, which doubles its tags' counts.
        val scifins = finIds.mapNotNull { finId ->
            val scifin = searcher.get_scifin_by_id(finId)
            if (scifin != null) o_lists.scifins[finId] = scifin
            scifin
        }
        // A tag repeated inside one scifin's all_tags counts once for each repetition.
        val all_tags: MutableList<String> = arrayListOf()
        scifins.forEach {
            all_tags.addAll(it.all_tags)
        }
        // Most frequent tags first
        val final_all_tags = all_tags.groupingBy { it }.eachCount().toList().sortedByDescending { it.second }.map { it.first }.distinct()
        // Equal counts keep first-seen order: [a,b,a,c] gives [a,b,c] and selected_tags {0,1,2}.
        o_filter_or_adv.curr_filterState.update { it.copy(
            all_tags = final_all_tags,
            selected_tags = final_all_tags.indices.toSet()
        ) }
    } catch (e: Exception) {
        Firebase.crashlytics.recordException(e)
    }
}
