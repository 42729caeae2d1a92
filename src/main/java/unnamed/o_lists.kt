/*
 * Holds process-wide in-memory lookup tables keyed by String or Int id, which start empty and are
 * filled and read by other code.
 */
package unnamed

import io.norlero.jordandrugguide.Condition_to_finids_clazz
import io.norlero.jordandrugguide.EyeObj_notRealm
import io.norlero.jordandrugguide.SciFinClass
import io.norlero.jordandrugguide.Sci_IdentifierClass
import io.norlero.jordandrugguide.Tag_to_finids_clazz

object o_lists {

    val sciIdentifierclasses  = mutableMapOf<String, Sci_IdentifierClass>()

    val scifins  = mutableMapOf<Int, SciFinClass>()

    val eyeobjs  = mutableMapOf<Int, EyeObj_notRealm>()

    val tagclasses  = mutableMapOf<String, Tag_to_finids_clazz>()
    val condclasses  = mutableMapOf<String, Condition_to_finids_clazz>()

}
