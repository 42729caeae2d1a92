/*
 * Holds one record as plain Kotlin fields and turns it into either an EyeObj or a DrugItem. Lists
 * stay ordinary Kotlin Lists here and are copied into realm collections only when torealmEyeobj
 * runs.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf

class EyeObj_notRealm {
    /**
     * Unassigned fields pass on their defaults: -1 for the ids and "0" for the pr_ and tax
     * strings.
     */
    var rid: Int=-1;
    var id: Int=-1
    var tr: String=""
    var pr: String=""
    var co: String=""
    var country:String=""
    var scis_fin: List<String> =emptyList()
    var concs: List<String> = emptyList()
    var sci: String=""
    var img: String=""
    var route:String=""
    var daily_exact:String?=null
    var dailys_by_sci: List<String> =emptyList()
    var pdf:String?=null
    var ara1:String?=null
    var pr_hosp:String="0"
    var pr_pharm:String="0"
    var pr_citizen:String="0"
    var pr_taxed_hosp:String="0"
    var tax:String="0"

    var store_ar:String?=null
    var store_en:String?=null
    var barcode:String?=null
    var domain_to_fn:String?=null

    /**
     * Builds a new EyeObj and copies every field. The this@EyeObj_notRealm labels are needed
     * because EyeObj has the same property names, so bare names inside apply would read the
     * target's own fields.
     */
    fun torealmEyeobj(): EyeObj {
        return EyeObj().apply {

            rid=this@EyeObj_notRealm.rid;
            id=this@EyeObj_notRealm.id
            tr=this@EyeObj_notRealm.tr
            pr=this@EyeObj_notRealm.pr
            co=this@EyeObj_notRealm.co
            country=this@EyeObj_notRealm.country

            // Spreading into realmListOf keeps order and duplicates, and an empty list gives an
            // empty realm list.
            scis_fin=realmListOf(*this@EyeObj_notRealm.scis_fin.toTypedArray())
            concs=realmListOf(*this@EyeObj_notRealm.concs.toTypedArray())
            sci=this@EyeObj_notRealm.sci

            img=this@EyeObj_notRealm.img
            route=this@EyeObj_notRealm.route
            daily_exact=this@EyeObj_notRealm.daily_exact
            // realmSetOf drops duplicates, so ["a","a","b"] becomes a set of two entries.
            dailys_by_sci=realmSetOf(*this@EyeObj_notRealm.dailys_by_sci.toTypedArray())

            pdf=this@EyeObj_notRealm.pdf
            ara1=this@EyeObj_notRealm.ara1
            pr_hosp=this@EyeObj_notRealm.pr_hosp
            pr_pharm=this@EyeObj_notRealm.pr_pharm
            pr_citizen=this@EyeObj_notRealm.pr_citizen
            pr_taxed_hosp=this@EyeObj_notRealm.pr_taxed_hosp
            tax=this@EyeObj_notRealm.tax

            store_ar=this@EyeObj_notRealm.store_ar
            store_en=this@EyeObj_notRealm.store_en
            barcode=this@EyeObj_notRealm.barcode
            domain_to_fn=this@EyeObj_notRealm.domain_to_fn
        }
    }

    fun toDrugItem(): DrugItem {
        // Only id, tr, pr, img and sci are passed, by position in that order. The other fields are
        // left out.
        return DrugItem(id,tr,pr,img,sci)
    }

}
