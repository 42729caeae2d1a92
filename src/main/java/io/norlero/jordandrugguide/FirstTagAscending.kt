/*
 * Orders pairs by the alphabetically smallest string in their first set.
 */
package io.norlero.jordandrugguide

class FirstTagAscending : Comparator<Pair<Set<String>, *>> {
    override fun compare(a: Pair<Set<String>, *>, b: Pair<Set<String>, *>): Int {
        return compareValues(
            if(a.first.isNotEmpty()) a.first.min() else "z",
            if(b.first.isNotEmpty()) b.first.min() else "z",
        )
    }

}
