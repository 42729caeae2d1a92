// Stand-in for Realm Kotlin (see README, "Stand-ins"): a read-only object store. The realm named x is the file x
// in the app's files dir, a JSON object mapping each class's simple name to a list of its objects.
package io.realm.kotlin

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import android.content.Context
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import java.io.File
import kotlin.reflect.KClass

class Realm private constructor(private val objects: Map<KClass<*>, List<RealmObject>>) {
    private var closed = false

    companion object {
        // ByteArray fields are stored as text, so the file stays readable.
        private val gson = GsonBuilder()
            .registerTypeAdapter(ByteArray::class.java, JsonDeserializer { json, _, _ -> json.asString.toByteArray() })
            .create()

        /** Throws when the file is missing or is not such a JSON object, as a corrupt realm does. */
        fun open(configuration: RealmConfiguration): Realm {
            // The running application, as Android's own ActivityThread knows it.
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
            val dir = app?.filesDir ?: throw IllegalStateException("Realm has no Android context yet")
            // Realm creates the file when it is missing. This stub throws instead.
            val root = File(dir, configuration.name).reader().use { JsonParser.parseReader(it) }.asJsonObject
            return Realm(configuration.schema.associateWith { clazz ->
                root.get(clazz.java.simpleName)?.let {
                    gson.fromJson<List<RealmObject>>(it, TypeToken.getParameterized(List::class.java, clazz.java).type)
                } ?: emptyList()
            })
        }
    }

    fun <T : RealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T> {
        check(!closed) { "Realm has been closed" }
        val all = objects[clazz] ?: throw IllegalArgumentException("${clazz.simpleName} is not in the realm's schema")
        @Suppress("UNCHECKED_CAST")
        return RealmQuery(all as List<T>, clazz, query, args)
    }

    /** Nothing is ever written, so the version stays the first one. */
    fun version(): Long {
        check(!closed) { "Realm has been closed" }
        return 1
    }

    fun close() {
        closed = true
    }
}
