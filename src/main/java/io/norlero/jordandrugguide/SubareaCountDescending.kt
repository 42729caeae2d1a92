/*
 * Orders pairs by their Int second value, with the largest count first.
 */
package io.norlero.jordandrugguide

class SubareaCountDescending : Comparator<Pair<*, Int>> {
    override fun compare(a: Pair<*, Int>, b: Pair<*, Int>): Int {
        return compareValues(b.second, a.second)
    }
}
