package io.norlero.jordandrugguide

/**
 * Same identity mapping as AppIntIdentity1: any Int comes back unchanged.
 */
internal object AppIntIdentity2 : (Int) -> Int { override fun invoke(p1: Int): Int = p1 }
