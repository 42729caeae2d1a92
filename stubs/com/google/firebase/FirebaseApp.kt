// Stand-in for Firebase's FirebaseApp (the real one can't be had here): holds the application
// context that the database stand-in keeps its file under.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(internal val app_context: Context) {
    companion object {
        @Volatile
        internal var default_app: FirebaseApp? = null

        /** Makes the default app for this application; a second call with the same application keeps it. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            // Firebase returns null when no project options load; this stub always makes an app.
            val ctx = context.applicationContext ?: context
            default_app?.takeIf { it.app_context === ctx } ?: FirebaseApp(ctx).also { default_app = it }
        }
    }
}
