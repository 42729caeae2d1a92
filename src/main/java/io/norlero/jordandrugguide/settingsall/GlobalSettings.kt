/*
 * Global values with defaults: latest version 300, seven-day trial and extension, logging off.
 */
package io.norlero.jordandrugguide.settingsall

data class GlobalSettings(
    val latest_ver: Int = 300,
    val force_update: Boolean = false,
    val showExtend: Boolean = false,
    val showExtendDays: Boolean = false,
    val extendDays: Int = 7,
    val freetrial: Int = 7,
    val algo3: String = "",
    val log: Boolean = false,
)
