package io.norlero.jordandrugguide

class PairFirstDescending<T> : Comparator<Pair<Boolean, EyeObj_notRealm>> {

    /**
     * Only the Boolean is compared, so true pairs sort before false ones.
     */
    override fun compare(oStr1: Pair<Boolean, EyeObj_notRealm>,
                    oStr2: Pair<Boolean, EyeObj_notRealm>): Int {
        // Arguments are swapped to sort in descending order
        return compareValues(oStr2.first, oStr1.first)
    }
}
