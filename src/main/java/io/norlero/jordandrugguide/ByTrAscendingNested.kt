/*
 * Orders items by tr, smallest first, comparing the same way as ByTrAscending.
 */
package io.norlero.jordandrugguide

class ByTrAscendingNested : Comparator<EyeObj_notRealm> {
    override fun compare(a: EyeObj_notRealm, b: EyeObj_notRealm): Int {
        return compareValues(
            a.tr,
            b.tr
        )
    }
}
