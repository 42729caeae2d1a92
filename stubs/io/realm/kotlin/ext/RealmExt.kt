// Stand-in for Realm Kotlin (see README, "Stand-ins"): collection builders and the reified query.
package io.realm.kotlin.ext

import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet

fun <T> realmListOf(vararg elements: T): RealmList<T> = RealmList<T>().apply { addAll(elements) }

fun <T> realmSetOf(vararg elements: T): RealmSet<T> = RealmSet<T>().apply { addAll(elements) }

inline fun <reified T : RealmObject> Realm.query(query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T> =
    query(T::class, query, *args)
