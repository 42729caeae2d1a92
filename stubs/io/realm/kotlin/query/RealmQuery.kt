// Stand-in for Realm Kotlin (see README, "Stand-ins"): queries over the objects read from the realm file.
// Predicates: none (TRUEPREDICATE), `field == x`, `field = x`, `field CONTAINS x` (case-sensitive substring) and
// `field CONTAINS[c] x` (ignoring case), where x is an argument `$n`, a number or a quoted string.
package io.realm.kotlin.query

import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

class RealmQuery<T : RealmObject> internal constructor(
    private val objects: List<T>,
    private val clazz: KClass<T>,
    private val predicate: String,
    private val args: Array<out Any?>,
    private val limit: Int = Int.MAX_VALUE
) {
    fun limit(limit: Int) = RealmQuery(objects, clazz, predicate, args, limit)

    fun first() = RealmSingleQuery(this)

    fun find(): RealmResults<T> {
        if (predicate.isBlank() || predicate.trim() == "TRUEPREDICATE") return RealmResults(objects.take(limit))
        val m = Regex("""^\s*(\w+)\s*(==|=|CONTAINS\[c]|CONTAINS)\s*(\S.*?)\s*$""").find(predicate)
            ?: throw IllegalArgumentException("Invalid query: $predicate")
        val (name, op, token) = m.destructured
        val field = try {
            clazz.java.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: NoSuchFieldException) {
            throw IllegalArgumentException("Invalid query: ${clazz.simpleName} has no property '$name'")
        }
        val arg = argument(token)
        return RealmResults(objects.filter {
            val value = field.get(it)
            when (op) {
                "CONTAINS" -> value is String && value.contains(arg as String)
                "CONTAINS[c]" -> value is String && value.contains(arg as String, ignoreCase = true)
                else -> if (value is Number && arg is Number) value.toDouble() == arg.toDouble() else value == arg
            }
        }.take(limit))
    }

    private fun argument(token: String): Any? = when {
        token.startsWith("$") -> args[token.drop(1).toInt()]
        token.length > 1 && token[0] in "\"'" && token.last() == token[0] -> token.substring(1, token.length - 1)
        token == "null" -> null
        else -> token.toLongOrNull() ?: token.toDoubleOrNull() ?: throw IllegalArgumentException("Invalid query: $predicate")
    }
}

class RealmSingleQuery<T : RealmObject> internal constructor(private val query: RealmQuery<T>) {
    fun find(): T? = query.limit(1).find().firstOrNull()
}

class RealmResults<T> internal constructor(private val list: List<T>) : List<T> by list
