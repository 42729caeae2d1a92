/*
 * Names six fixed html kinds, with other as the catch-all value.
 */
package io.norlero.jordandrugguide

enum class _html_type {
    wiki, dmed, dbank, medscape, ara1, other
}
