/*
 * Orders items by tr, smallest first; compareValues puts any null tr first.
 */
package io.norlero.jordandrugguide

class ByTrAscending : Comparator<EyeObj_notRealm> {
    override fun compare(a: EyeObj_notRealm, b: EyeObj_notRealm): Int {
        return compareValues(
            a.tr,
            b.tr
        )
    }
}
