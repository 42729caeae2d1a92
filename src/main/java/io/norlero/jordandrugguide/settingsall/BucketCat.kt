/*
 * Holds an entitlement's start and expiry times, active flag and type. By default it is an
 * inactive TEMPORARY entitlement.
 */
package io.norlero.jordandrugguide.settingsall

import unnamed.EntitlementType

data class BucketCat(
    val expires_at: Long = 0,
    val started_at:Long = 0,
    val is_active: Boolean = false,
    val type: EntitlementType =EntitlementType.TEMPORARY

)
