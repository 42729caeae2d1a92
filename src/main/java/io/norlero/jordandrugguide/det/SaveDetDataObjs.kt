/*
 * Hands the eye object to odet.set_detDataObjs, suspending until that call returns.
 */
package io.norlero.jordandrugguide.det

import io.norlero.jordandrugguide.EyeObj_notRealm

suspend fun saveDetDataObjs(eyeObj: EyeObj_notRealm) {
    odet.set_detDataObjs(eyeObj)
}
