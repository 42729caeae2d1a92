// Stand-in for Realm Kotlin (see README, "Stand-ins"): as the library does through its manifest entry, a provider
// that Android starts before the Application takes the app's files dir, where realms live. Robolectric starts no
// manifest provider, so a Robolectric test starts it: Robolectric.setupContentProvider(RealmInitializer::class.java).
package io.realm.kotlin.internal

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import java.io.File

class RealmInitializer : ContentProvider() {
    companion object {
        @Volatile
        var filesDir: File? = null
    }

    override fun onCreate(): Boolean {
        filesDir = context!!.filesDir
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
