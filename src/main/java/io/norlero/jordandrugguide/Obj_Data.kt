/*
 * Realm-persisted record that pairs a unique string key with a raw byte payload.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// A stored document (HTML), read by odb.get_data_byid
class Obj_Data : RealmObject {
    @PrimaryKey
    var id: String = ""
    var data: ByteArray = ByteArray(0)
}
