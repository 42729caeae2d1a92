// Stand-in for Realm Kotlin (see README, "Stand-ins"): field markers; the read-only stand-in keeps no indexes.
package io.realm.kotlin.types.annotations

annotation class PrimaryKey

annotation class Index
