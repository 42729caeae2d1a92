/*
 * Declares four fixed identifier constants that carry no other data.
 */
package io.norlero.jordandrugguide.settingsall

enum class keyword{ settings_a2,bookmarksState1,global2,buckets1 }
