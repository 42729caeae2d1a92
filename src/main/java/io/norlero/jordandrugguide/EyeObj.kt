/*
 * Defines a Realm-stored drug record with indexed lookup fields, price strings and Realm
 * collections, plus two conversions: one copies all fields into an EyeObj_notRealm, turning Realm
 * collections into plain lists, and one builds a smaller DrugItem.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

// Realm-managed drug entry; see EyeObj_notRealm for the plain copy
class EyeObj: RealmObject {
    /**
     * Realm rejects a second object with the same primary key, so each stored entry needs its own
     * rid rather than the -1 default.
     */
    @PrimaryKey
    var rid: Int = -1

    /**
     * id and tr are indexed to speed Realm queries that filter on them.
     */
    @Index
    var id: Int = -1

    @Index
    var tr: String = ""

    var pr: String = ""

    var co: String = ""
    var country: String = ""

    // lists in Realm
    var scis_fin: RealmList<String> = realmListOf()
    var concs: RealmList<String> = realmListOf()

    var sci: String = ""

    var img: String = ""

    var route: String = ""

    var daily_exact: String? = null
    var dailys_by_sci: RealmSet<String> = realmSetOf()

    var pdf: String? = null
    var ara1: String? = null

    /**
     * Prices and tax are kept as strings defaulting to "0", so callers must parse them before
     * doing arithmetic.
     */
    var pr_hosp: String = "0"
    var pr_pharm: String = "0"
    var pr_citizen: String = "0"
    var pr_taxed_hosp: String = "0"
    var tax: String = "0"

    var store_ar: String? = null
    var store_en: String? = null

    var barcode: String? = null
    var domain_to_fn: String? = null


    fun toEyeObjNonRealm(): EyeObj_notRealm {
        val x = EyeObj_notRealm()
        x.rid = this.rid
        x.id = this.id
        x.tr = this.tr
        x.pr = this.pr
        x.co = this.co
        x.country = this.country
        // toList builds a new plain List, detaching the copy from the managed RealmList.
        x.scis_fin = this.scis_fin.toList()
        x.concs = this.concs.toList()
        x.sci = this.sci
        x.img = this.img
        x.route = this.route
        x.daily_exact = this.daily_exact
        // The set becomes a list in the set's iteration order.
        x.dailys_by_sci = this.dailys_by_sci.toList()
        x.pdf = this.pdf
        x.ara1 = this.ara1
        x.pr_hosp = this.pr_hosp
        x.pr_pharm = this.pr_pharm
        x.pr_citizen = this.pr_citizen
        x.pr_taxed_hosp = this.pr_taxed_hosp
        x.tax = this.tax
        x.store_ar = this.store_ar
        x.store_en = this.store_en
        x.barcode = this.barcode
        x.domain_to_fn = this.domain_to_fn
        return x
    }

    /**
     * Only id, tr, pr, img and sci are passed on; every other field is dropped.
     */
    fun toDrugItem(): DrugItem {
        return DrugItem(
            id = this.id,
            tr = this.tr,
            pr = this.pr,
            img = this.img,
            sci = this.sci
        )
    }
}
