package io.norlero.jordandrugguide

import kotlin.collections.Grouping

// groups the words by themselves
internal fun onEnableAFilterGrouping(allWordKeys: Iterable<String>): Grouping<String, String> =
    allWordKeys.groupingBy { it }
