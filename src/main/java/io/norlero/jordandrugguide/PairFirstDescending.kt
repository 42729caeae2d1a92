package io.norlero.jordandrugguide

class PairFirstDescending<T> : Comparator<Pair<Boolean, EyeObj_notRealm>> {

    /**
     * Only the Boolean is compared, so true pairs sort before false ones.
     */
    override fun compare(a: Pair<Boolean, EyeObj_notRealm>,
                    b: Pair<Boolean, EyeObj_notRealm>): Int {
        // Arguments are swapped to sort in descending order
        return compareValues(b.first, a.first)
    }
}
