/*
 * Drives the account checks directly, with no screen. It writes a user record and a subscription
 * state into o_algo, runs set_entiltled4 and reads the trial and lock flags. It also feeds test
 * entitlements to o_cat.restore_programmatically and checks which subscription it picks.
 */
package io.norlero.jordandrugguide

import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import io.norlero.jordandrugguide.settingsall.CatStateX
import io.norlero.jordandrugguide.settingsall.o_algo
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EntitlementType.ANNUAL
import unnamed.EntitlementType.LIFETIME
import unnamed.EntitlementType.MONTHLY
import unnamed.EntitlementType.TEMPORARY
import unnamed.UserObj
import unnamed.o_cat

/** The rules the trial and subscription checks rest on (jobs 4, 31, 57, 58). */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    private val day = 24 * 60 * 60 * 1000L
    /**
     * Every expiry below is built from this one reading. A minute's margin keeps each case clear
     * of a whole-day boundary: for example, 7 days minus 60 000 ms counts as 6 whole days.
     */
    private val now = System.currentTimeMillis()

    /** set_entiltled4: a trial while now < trial_manual_ends_at, its whole days left; locked unless trial or subscription. */
    @Test
    fun trialDaysLeftAndTheLock() {
        // Each call replaces the shared user record and subscription state, so no case carries
        // over into the next; days is checked only where it is given.
        fun check(ends: Long?, cat: CatStateX?, trial: Boolean, locked: Boolean, days: Long? = null) {
            o_algo.curr_userobj.value = UserObj(first_seen = now, trial_manual_ends_at = ends)
            o_algo.curr_cat_state.value = cat
            runBlocking { o_algo.set_entiltled4() }
            assertEquals(trial, o_algo.is_trial.value)
            assertEquals(locked, o_algo.showXmsg.value)
            if (days != null) assertEquals(days, o_algo.trial_rem_days)
        }
        check(now + 7 * day - 60_000, null, trial = true, locked = false, days = 6)
        check(now + day + day / 2, null, trial = true, locked = false, days = 1)
        check(now + 60_000, null, trial = true, locked = false, days = 0)
        check(now - 1000, null, trial = false, locked = true)
        check(null, null, trial = false, locked = true)
        // An unexpired subscription lifts the lock even with no trial, and a lifetime one (expiry
        // -1) does so after the trial has ended.
        check(null, CatStateX(MONTHLY, now + day), trial = false, locked = false)
        check(now - day, CatStateX(LIFETIME, -1), trial = false, locked = false)
    }

    /** The store's entitlements to a subscription state: LIFETIME > ANNUAL > MONTHLY > TEMPORARY, expired ones dropped. */
    @Test
    fun subscriptionStateFromTheStoresEntitlements() {
        // An entitlement with its active flag, a date a day back, and an expiry that null leaves
        // unset.
        fun e(active: Boolean, expires: Long?) = EntitlementInfo(active, Date(now - day), expires?.let { Date(it) })
        fun state(vararg entitlements: Pair<String, EntitlementInfo>): CatStateX? {
            // Sets the entitlements the restore reads, keyed by identifier.
            Purchases.test_entitlements = mapOf(*entitlements)
            return runBlocking { o_cat.restore_programmatically() }
        }
        val monthly = "MONTHLY" to e(true, now + 30 * day)
        val annual = "ANNUAL" to e(true, now + 365 * day)
        val temporary = "TEMPORARY" to e(true, now + day)
        assertNull(state())
        assertEquals(CatStateX(LIFETIME, -1), state(temporary, monthly, annual, "LIFETIME" to e(true, null)))
        assertEquals(CatStateX(ANNUAL, now + 365 * day), state(temporary, monthly, annual))
        assertEquals(CatStateX(MONTHLY, now + 30 * day), state(temporary, monthly))
        assertEquals(TEMPORARY, state(temporary)?.type)
        // An active flag is not enough: a past expiry, or none on a non-lifetime type, drops that
        // entitlement and the next rank wins.
        assertEquals(MONTHLY, state("ANNUAL" to e(true, now - 1000), monthly)?.type)
        assertEquals(MONTHLY, state("ANNUAL" to e(true, null), monthly)?.type)
        // Inactive entitlements count for nothing, and an unknown identifier maps to no type, so
        // both give null.
        assertNull(state("LIFETIME" to e(false, null), "ANNUAL" to e(false, now + day)))
        assertNull(state("GOLD" to e(true, now + day)))
        // Cleared so that later tests start with no entitlements.
        Purchases.test_entitlements = emptyMap()
    }
}
