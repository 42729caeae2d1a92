package io.norlero.jordandrugguide

import kotlin.comparisons.compareValues

// orders pairs by their second value, largest first
internal val onEnableAFilterDescendingPairs: Comparator<Pair<*, Int>> =
    Comparator { a, b ->
        compareValues(
            b.second,
            a.second,
        )
    }
