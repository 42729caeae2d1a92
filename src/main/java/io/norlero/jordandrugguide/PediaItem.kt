/*
 * Bundles a title, an is_article flag (false unless given) and a click handler.
 */
package io.norlero.jordandrugguide

data class PediaItem(
    val title: String,
    val is_article: Boolean=false,
    val onClick: () -> Unit,
)
