/*
 * Suspend click callback for sign-in that passes the stored context to
 * o_auth.onclick_signin_signout.
 */
package io.norlero.jordandrugguide

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import unnamed.o_auth

class MySignInClick(
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        o_auth.onclick_signin_signout(context)
    }
}
