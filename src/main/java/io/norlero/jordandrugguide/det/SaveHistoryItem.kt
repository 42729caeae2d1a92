/*
 * Converts the eye object to a drug item and passes it to o_settings.update_histoty_drugitems.
 */
package io.norlero.jordandrugguide.det

import io.norlero.jordandrugguide.EyeObj_notRealm
import io.norlero.jordandrugguide.settingsall.o_settings

suspend fun saveHistoryItem(eyeObj: EyeObj_notRealm) {
    o_settings.update_histoty_drugitems(eyeObj.toDrugItem())
}
