/*
 * Defines a Realm-persisted record made up of String fields, each given a default value, with idd
 * as the key that identifies each stored object.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class Obj_dailymed: RealmObject {
    /**
     * Realm treats idd as the primary key, so each stored object needs a distinct idd.
     */
    @PrimaryKey
    var idd:String = ""
    var title  :String = ""
    var sci:String = ""
    var indics :String = ""
    var pediatric:String = ""
    var geriatric:String = ""
    var dosage:String = ""
    var overdosage:String = ""
    var preg:String = ""
    var contra:String = ""
    var warn_prec:String = ""
    var se:String = ""
    var inter:String = ""
    var sp_pop:String = ""
    var pharma:String = ""
    var tox:String = ""
}
