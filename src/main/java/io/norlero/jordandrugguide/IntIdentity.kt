/*
 * Int function that returns its argument unchanged, so 7 gives 7.
 */
package io.norlero.jordandrugguide

internal object IntIdentity : (Int) -> Int { override fun invoke(p1: Int): Int = p1 }
