/*
 * Groups strings by themselves, so eachCount() tallies how often each string occurs.
 */
package io.norlero.jordandrugguide

class SubareaGrouping(private val source: Iterable<String>) : Grouping<String, String> {
    override fun sourceIterator(): Iterator<String> = source.iterator()
    override fun keyOf(element: String): String = element
}
