/*
 * Holds the option lists for search type and sort type.
 */
package io.norlero.jordandrugguide

/**
 * Fixed ordered option lists; anything iterating them sees exactly this order.
 */
val searchtype_items = listOf(_search_type.trade, _search_type.sci, _search_type.tags, _search_type.uses)

/**
 * Matches the declared order of _sort_type.
 */
val sorttype_items = listOf(_sort_type.default_, _sort_type.az, _sort_type.price, _sort_type.sci)
