/*
 * A string callback that ignores its argument and does nothing.
 */
package io.norlero.jordandrugguide

internal object FilterColumnNoOp : (String) -> Unit {
    override fun invoke(it: String) {
        // no-op
    }
}
