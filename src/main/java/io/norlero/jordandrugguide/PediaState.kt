/*
 * Immutable state holding a nullable item list, string-labelled callbacks and a level.
 */
package io.norlero.jordandrugguide

data class PediaState(val pediaItems: List<PediaItem>? = null,
                      val history: List<Pair<String, ()->Unit>> = listOf(),
                      val level: Int = 0
)
