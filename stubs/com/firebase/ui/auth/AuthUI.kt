// Stand-in for FirebaseUI Auth's AuthUI (sign-in is a service not rebuilt here): builds the
// sign-in intent, which FirebaseAuthUIActivityResultContract answers as cancelled; sign-out
// completes at once (no one is signed in).
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AuthUI private constructor() {
    fun createSignInIntentBuilder(): SignInIntentBuilder = SignInIntentBuilder()

    fun signOut(context: Context): Task<Void> = Tasks.forResult(null)

    /** A sign-in provider; its name goes into the sign-in intent. */
    class IdpConfig private constructor(internal val provider_id: String) {
        class GoogleBuilder {
            fun build(): IdpConfig = IdpConfig("google.com")
        }
    }

    class SignInIntentBuilder internal constructor() {
        private var providers: List<IdpConfig> = emptyList()

        fun setAvailableProviders(idpConfigs: List<IdpConfig>): SignInIntentBuilder = apply { providers = idpConfigs }

        /**
         * The real builder's intent opens FirebaseUI's sign-in screen with its options. This one
         * carries only an action and the provider ids.
         */
        fun build(): Intent = Intent(SIGN_IN_ACTION).putStringArrayListExtra(
            EXTRA_PROVIDERS, ArrayList(providers.map { it.provider_id }))
    }

    companion object {
        internal const val SIGN_IN_ACTION = "com.firebase.ui.auth.SIGN_IN"
        internal const val EXTRA_PROVIDERS = "providers"
        private val instance = AuthUI()

        @JvmStatic
        fun getInstance(): AuthUI = instance
    }
}

/** What the sign-in service hands back about the signed-in account; never made here. */
class IdpResponse private constructor()
