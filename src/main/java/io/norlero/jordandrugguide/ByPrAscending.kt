/*
 * Orders items by pr read as a float, smallest first.
 */
package io.norlero.jordandrugguide

class ByPrAscending : Comparator<EyeObj_notRealm> {
    override fun compare(a: EyeObj_notRealm, b: EyeObj_notRealm): Int {
        return compareValues(
            try {
                a.pr.toFloat()
            } catch (e: Exception) {
                // When pr's toFloat() throws, the item is ranked as 0, so it sorts among zero
                // values.
                0f
            },
            try {
                b.pr.toFloat()
            } catch (e: Exception) {
                0f
            }
        )
    }

}
