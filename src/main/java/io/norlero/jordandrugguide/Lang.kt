/*
 * Two-value language selector, English or Arabic, with no attached data.
 */
package io.norlero.jordandrugguide

enum class Lang { EN, AR }
