/*
 * Orders pairs so that those whose Boolean first value is true come before the false ones.
 */
package io.norlero.jordandrugguide

class BoolFirstDescending : Comparator<Pair<Boolean, *>> {
    override fun compare(a: Pair<Boolean, *>, b: Pair<Boolean, *>): Int {
        return compareValues(
            b.first,
            a.first
        )
    }
}
