// Stand-in for Realm Kotlin (see README, "Stand-ins"): plain collections, concrete so that Gson can build them
// from the realm file.
package io.realm.kotlin.types

open class RealmList<E> : ArrayList<E>()

open class RealmSet<E> : LinkedHashSet<E>()
