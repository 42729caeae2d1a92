/*
 * Orders pairs by their Int second value, largest first, ignoring the first.
 */
package io.norlero.jordandrugguide

class SortedByDescendingComparator<T>() : Comparator<Pair<T, Int>> {
    override fun compare(o1: Pair<T, Int>, o2: Pair<T, Int>): Int {
        return  compareValues(o2.second, o1.second) // descending order
    }
}
