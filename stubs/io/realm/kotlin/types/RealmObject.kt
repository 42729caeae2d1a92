// Stand-in for Realm Kotlin (see README, "Stand-ins"): a model class marks itself storable with this interface.
package io.realm.kotlin.types

interface RealmObject
