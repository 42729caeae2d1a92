/*
 * Pairs an entitlement type with an expiry time and renders that expiry as dd/MM/yyyy text.
 */
package io.norlero.jordandrugguide.settingsall

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.EntitlementType

data class CatStateX(
    val type : EntitlementType,
    val expires_at : Long,
){
    fun expires_at_str(): String? {
        // Lifetime entitlements return fixed text and never touch the timestamp.
        if (type == EntitlementType.LIFETIME) return "lifetime"

        try {
            // expires_at is read as epoch milliseconds, and any formatting exception yields null.
            val date = Date(expires_at)
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            return formatter.format(date)
        } catch (e: Exception) {
            return null
        }
    }
}
