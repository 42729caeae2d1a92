/*
 * Names the four fields a search can run against.
 */
package io.norlero.jordandrugguide

enum class _search_type {
    trade, sci, tags, uses
}
