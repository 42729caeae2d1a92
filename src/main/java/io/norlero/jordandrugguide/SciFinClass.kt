/*
 * Realm model for one final ingredient entry, keyed by an integer id. It holds lists of tags,
 * conditions, scis and eye ids, plus optional reference fields.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// Realm-managed final ingredient entry; see SciFinClass_NonRealm for the plain copy
class SciFinClass : RealmObject {
    @PrimaryKey
    var id: Int = -1
    var sci_wiki: String = ""
    var all_tags: RealmList<String> = realmListOf()
    var all_conditions: RealmList<String> = realmListOf()
    var scis_all: RealmList<String> = realmListOf()
    /**
     * eyeids holds Int ids, unlike the other lists, which hold strings.
     */
    var eyeids: RealmList<Int> = realmListOf()

    /**
     * Each reference field stays null when its value is absent.
     */
    var dbank_id: String? = null
    var info_cas: String? = null
    var info_inchi: String? = null
    var info_wikiurl: String? = null
    // US and Australian categories joined by ",,", e.g. "US pregnancy category B,,Australian pregnancy category A"
    var info_pregCategs: String? = null

    // set by odet.on_new_drug from the drug's dailys_by_sci, not stored
    var dmed: Obj_dailymed? = null
}
