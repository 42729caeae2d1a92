/*
 * Stores, as a Realm object, a list of integers under a unique title string.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class Condition_to_finids_clazz : RealmObject {
    /**
     * As primary key, each title maps to exactly one stored list.
     */
    @PrimaryKey
    var title: String = ""

    var finids: RealmList<Int> = realmListOf()
}
