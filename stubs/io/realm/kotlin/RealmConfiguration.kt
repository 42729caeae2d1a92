// Stand-in for Realm Kotlin (see README, "Stand-ins"): names the realm file and the classes read from it.
// The stand-in only reads and never migrates or compacts, so the key and the migration and compaction
// settings are taken and left unused.
package io.realm.kotlin

import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

class RealmConfiguration private constructor(val name: String, val schema: Set<KClass<out RealmObject>>) {

    class Builder(private val schema: Set<KClass<out RealmObject>>) {
        private var name = "default.realm"

        fun name(name: String) = apply { this.name = name }
        /**
         * Realm rejects a key that is not 64 bytes long. This stub takes a key of any length.
         */
        fun encryptionKey(encryptionKey: ByteArray) = this
        fun deleteRealmIfMigrationNeeded() = this
        fun compactOnLaunch(callback: (totalBytes: Long, usedBytes: Long) -> Boolean) = this
        fun build() = RealmConfiguration(name, schema)
    }
}
