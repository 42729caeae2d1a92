/*
 * Adapter that passes each received list of scis straight to its receiver's sci_from_filter and
 * returns Unit.
 */
package io.norlero.jordandrugguide

/**
 * Wraps SubArea_funcs.sci_from_filter as a plain (List<String>) -> Unit function.
 */
class SciFromFilterAction(
    private val receiver: searcher.SubArea_funcs
) : Function1<List<String>, Unit> {
    override fun invoke(scilist: List<String>) {
        return receiver.sci_from_filter(scilist)
    }
}
