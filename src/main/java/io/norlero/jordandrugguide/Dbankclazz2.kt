/*
 * Realm-stored record with a title and optional text sections, keyed by a unique id.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class Dbankclazz2 : RealmObject {
    /**
     * Realm allows only one stored object per key value.
     */
    @PrimaryKey
    var dbankid: String = ""
    var title: String = ""
    var summary: String? = null
    var background: String? = null
    var indication: String? = null
}
