/*
 * Moves the uses that contain str, ignoring case, to the front and publishes the reordered list
 * into o_filter_or_adv.curr_filterState, keeping its other fields.
 */
package io.norlero.jordandrugguide

import unnamed.FilterStateClass

internal class FilterColumnUseSort(private val currFilterState: FilterStateClass, private val str: String) : () -> Unit {
    override operator fun invoke() {
        val query = currFilterState.all_uses!!

        val ids_to_str_group: Map<Boolean, List<String>> = query.asIterable().groupBy {
            it.contains(str, ignoreCase = true)
        }
        val list = ids_to_str_group.toList()
        // usesSet holds the indices of the matching group, which leads; with no match it is
        // empty.
        val bestMatchCount = ids_to_str_group[true].orEmpty().size
        // True sorts above false, and the stable sort keeps input order inside each group, so uses
        // [x, ax, b] with "a" give [ax, x, b].
        val sorted_things = list.sortedByDescending {
            it.first == true
        }.flatMap {
            it.second
        }
        o_filter_or_adv.curr_filterState.value =
            o_filter_or_adv.curr_filterState.value.copy(
                all_uses = sorted_things,
                selected_uses = (0 until bestMatchCount).toSet()
            )
    }
}
