/*
 * Realm-persisted node whose links to other nodes (children, parents, jump_to_id, eyesfin) are
 * stored as integer ids rather than object references.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class NodeX2 : RealmObject {

    @PrimaryKey
    var id : Int = -1
    var text : String = ""
    var children: RealmList<Int> = realmListOf()
    var parents: RealmList<Int> = realmListOf()
    var jump_to_id: Int? = null
    var eyesfin: RealmList<Int> = realmListOf()
    var count = 0
    var ar: String? = null
}
