/*
 * Immutable state pairing an optional String-to-SciFinClass map with a current SciFinClass
 * selection.
 */
package io.norlero.jordandrugguide.det

import io.norlero.jordandrugguide.SciFinClass

data class Sci_fin_state (val map_sci_toscifin: Map<String, SciFinClass?>?=null, val curr_scifin: SciFinClass?=null){
    /**
     * Computed once on first access; null when the map is null, otherwise the map's non-null
     * values.
     */
    val scifins: List<SciFinClass>? by lazy { map_sci_toscifin?.let {
        it.values.filterNotNull()
    }
    }
}
