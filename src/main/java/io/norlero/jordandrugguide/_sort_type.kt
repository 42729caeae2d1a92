/*
 * Sort orders for result lists, named as they stand in sorttype_items.
 */
package io.norlero.jordandrugguide

enum class _sort_type {
    default_, az, price, sci
}
