/*
 * Holds integer limits with defaults under the NOXMSG, NL and NL2 prefixes, covering launches,
 * seconds, hours passed and later counts. Being a data class, variants come from copy().
 */
package io.norlero.jordandrugguide.settingsall

data class AlgoSettings(
    val MAX_LAUNCHES_NOXMSG: Int = 1,
    val MAX_NUM_SEC_NOXMSG: Int = 100,
    val MAX_LATER: Int = 7,
    val NL_MAX_LAUNCHES: Int = 7,
    val NL_MAX_HOURS_PASSED: Int = 72,
    val NL_MAX_NUM_SEC_ON: Int = 500,
    val NL2_MAX_HOURS_PASSED: Int = 5,
    val NL2_MAX_NUM_SEC_ON: Int = 300,
    val NL2_MAX_LATER: Int = 2

)
