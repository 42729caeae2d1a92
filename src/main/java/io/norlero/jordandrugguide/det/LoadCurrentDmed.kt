/*
 * Looks up the item whose id is the eye object's daily_exact and publishes it to
 * odet.curr_dmed_exact; lookup failures go to Crashlytics.
 */
package io.norlero.jordandrugguide.det

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.norlero.jordandrugguide.EyeObj_notRealm

suspend fun loadCurrentDmed(eyeObj: EyeObj_notRealm) {
    if(eyeObj.daily_exact.isNullOrBlank()) return

    try {
        odet.curr_dmed_exact.value =
            odet.get_dmed_by_id(eyeObj.daily_exact!!)
    } catch (err: Exception) {
        Firebase.crashlytics.recordException(err)
    }
}
