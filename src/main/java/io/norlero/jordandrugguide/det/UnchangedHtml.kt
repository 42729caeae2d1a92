/*
 * Identity function that returns its HTML string unchanged, typed as a CharSequence.
 */
package io.norlero.jordandrugguide.det

val unchangedHtml: (String) -> CharSequence = { it }
