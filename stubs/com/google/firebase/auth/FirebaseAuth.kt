// Stand-in for Firebase Auth (sign-in is a service not rebuilt here): no user is ever signed in,
// so currentUser is null.
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    val currentUser: FirebaseUser? get() = null

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/** A signed-in account: its e-mail and its id. */
abstract class FirebaseUser {
    abstract val email: String?
    abstract val uid: String
}
