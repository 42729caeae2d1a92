/*
 * Builds odet.pregData as sci_wiki paired with parsed pregnancy objects, dropping pairs with none,
 * ordered by highest first value; any Exception goes to Crashlytics and leaves pregData unchanged.
 */
package io.norlero.jordandrugguide.det

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.norlero.jordandrugguide.SciFinClass

fun updatePregData(scifins: List<SciFinClass>) {
    try {
        odet.pregData.value =
            scifins.asSequence()
                .filter { it.info_pregCategs.isNullOrBlank() == false }
                .associate {
                    // Parts split on ",," that str_to_preg_obj returns null for drop out; a
                    // repeated sci_wiki keeps only its last entry.
                    it.sci_wiki to it.info_pregCategs!!.split(",,").mapNotNull { str_to_preg_obj(it) }
                        .sortedByDescending { pr -> pr.type == Preg_type.US } // US first
                }
                .toList()
                .filter { it.second.isNotEmpty() }
                .sortedByDescending { it.second.maxOf { it.value.first() } } // sort by values
                .toList()
    } catch (err: Exception) {
        Firebase.crashlytics.recordException(err)
    }
}
