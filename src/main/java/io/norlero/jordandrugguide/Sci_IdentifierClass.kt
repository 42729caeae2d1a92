/*
 * Defines a Realm-stored record, one per distinct sci value, holding strings, an optional integer
 * and a list of integers.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class Sci_IdentifierClass: RealmObject {
    /**
     * Realm keys these objects by sci, so two objects saved with the same value, including the
     * empty default, clash.
     */
    @PrimaryKey
    var sci: String = ""
    var unisci: String = ""
    var finId: Int? = null
    var eyeIds: RealmList<Int> = realmListOf<Int>()
    var combs: String? = null
}
