package io.norlero.jordandrugguide

import unnamed.FilterStateClass

internal class FilterColumnTagSort(private val currFilterState: FilterStateClass, private val str: String) : () -> Unit {
    override operator fun invoke() {
        val query = currFilterState.all_tags!!

        // This gives at most two groups, true and false, and each keeps the original tag order.
        val ids_to_str_group: Map<Boolean, List<String>> = query.asIterable().groupBy {
            it.contains(str, ignoreCase = true)
        }
        val list = ids_to_str_group.toList()
        // Only the matching group is selected; with no match nothing is. For example, tags
        // [a, ab, b] with str "a" give [a, ab, b] and tagSet {0, 1}.
        val bestMatchCount = ids_to_str_group[true].orEmpty().size
        val sorted_things = list.sortedByDescending {
            it.first == true
        }.flatMap {
            it.second
        }
        o_filter_or_adv.curr_filterState.value =
            o_filter_or_adv.curr_filterState.value.copy(
                all_tags = sorted_things,
                selected_tags = (0 until bestMatchCount).toSet(),
            )
    }
}
