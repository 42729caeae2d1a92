/*
 * Keeps a Realm-persisted list of integer finids for each title string.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class Tag_to_finids_clazz : RealmObject {
    /**
     * Primary key, so each title maps to at most one stored object.
     */
    @PrimaryKey
    var title: String = ""
    var finids: RealmList<Int> = realmListOf()
}
