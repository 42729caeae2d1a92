// Stand-in for the Firebase Realtime Database (no server here): one tree of JSON values under
// paths, kept in the file firebase_database.json in the app's files dir (the context given to
// FirebaseApp.initializeApp), so it outlives a restart; with no file it starts empty. Values are
// mapped to and from the app's classes with Gson; a null value (or one with no fields) removes the
// node. Reads and writes end in a Task (play-services-tasks) whose listeners run on the main thread.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class FirebaseDatabase private constructor(private val file: File) {
    private var root: JsonElement? = null
    private var loaded = false

    val reference: DatabaseReference get() = DatabaseReference(this, emptyList())

    /** The tree is always kept in its file here, so there is nothing to switch. */
    fun setPersistenceEnabled(enabled: Boolean) {}

    private fun load_root(): JsonElement? {
        if (!loaded) {
            root = if (file.exists()) JsonParser.parseString(file.readText()).takeUnless { it.isJsonNull } else null
            loaded = true
        }
        return root
    }

    internal fun read(path: List<String>): JsonElement? = synchronized(this) {
        var node = load_root()
        for (key in path) node = (node as? JsonObject)?.get(key)
        node
    }

    internal fun write(path: List<String>, value: JsonElement?) = synchronized(this) {
        val new_root = put(load_root(), path, 0, value)
        val tmp = File(file.path + ".tmp")
        tmp.writeText(new_root?.toString() ?: "null")
        if (!tmp.renameTo(file)) throw java.io.IOException("can't write $file")
        root = new_root
    }

    // The node at path[i..] set to value, in new objects along the path (a stored node is never
    // changed, so a snapshot keeps what it read); empty objects are dropped.
    private fun put(node: JsonElement?, path: List<String>, i: Int, value: JsonElement?): JsonElement? {
        if (i == path.size) return value?.takeUnless { it.isJsonNull || (it is JsonObject && it.size() == 0) }
        val obj = JsonObject()
        (node as? JsonObject)?.entrySet()?.forEach { (k, v) -> obj.add(k, v) }
        val child = put(obj.get(path[i]), path, i + 1, value)
        if (child == null) obj.remove(path[i]) else obj.add(path[i], child)
        return obj.takeIf { it.size() > 0 }
    }

    companion object {
        private var instance: FirebaseDatabase? = null

        internal fun getInstance(): FirebaseDatabase = synchronized(this) {
            val app = FirebaseApp.default_app
                ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
            val file = File(app.app_context.filesDir, "firebase_database.json")
            instance?.takeIf { it.file == file } ?: FirebaseDatabase(file).also { instance = it }
        }
    }
}

/** A place in the tree: a path of keys from the root. */
class DatabaseReference internal constructor(private val db: FirebaseDatabase, private val path: List<String>) {
    fun child(pathString: String): DatabaseReference =
        DatabaseReference(db, path + pathString.split('/').filter { it.isNotEmpty() })

    /**
     * Firebase completes this Task only once the server confirms the write. Here the file is
     * already written before the call returns, and a failing write gives a failed Task.
     */
    fun setValue(value: Any?): Task<Void> = try {
        db.write(path, value?.let { gson.toJsonTree(it) })
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun get(): Task<DataSnapshot> = try {
        Tasks.forResult(DataSnapshot(db.read(path)))
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

/** The value read at a place; absent when nothing is stored there. */
class DataSnapshot internal constructor(private val value: JsonElement?) {
    fun exists(): Boolean = value != null

    fun <T> getValue(valueType: Class<T>): T? = value?.let { gson.fromJson(it, valueType) }
}

private val gson = Gson()
