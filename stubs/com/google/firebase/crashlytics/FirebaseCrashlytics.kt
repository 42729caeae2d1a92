// Stand-in for Firebase Crashlytics (no crash service here): what the app reports goes to the
// Android log under the tag "Crashlytics", with the user id set by setUserId.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    @Volatile
    private var user_id = ""

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "non-fatal [user $user_id]", throwable)
    }

    fun log(message: String) {
        Log.i(TAG, "[user $user_id] $message")
    }

    fun setUserId(identifier: String) {
        user_id = identifier
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        /**
         * This is public in Firebase but internal here, so only the ktx property reaches it.
         */
        internal fun getInstance(): FirebaseCrashlytics = instance
    }
}
