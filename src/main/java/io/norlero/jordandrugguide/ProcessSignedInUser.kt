/*
 * Handles a signed-in Firebase user, possibly null, through o_auth.process_user_auth_0 while the
 * sign-in button is disabled.
 */
package io.norlero.jordandrugguide

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import unnamed.o_auth

/**
 * Runs with o_auth as receiver; the second argument to process_user_auth_0 is always true here.
 */
suspend fun processSignedInUser(user:FirebaseUser?) = with(o_auth) {
    // Blocks further sign-in attempts while this user is processed.
    signin_clickable.value = false
    // Failures are recorded, not thrown, so sign-in is always re-enabled below.
    try { process_user_auth_0(user, true) } catch (e:Exception){Firebase.crashlytics.recordException(e)}
    signin_clickable.value = true
}
