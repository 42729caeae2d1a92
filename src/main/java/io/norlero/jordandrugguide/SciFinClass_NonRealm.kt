/*
 * Mutable plain holder that toRealmSciFin copies field by field into a new SciFinClass. Each
 * string set is spread into a realm list, so the list follows the set's iteration order, which is
 * insertion order for mutableSetOf.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.ext.realmListOf

class SciFinClass_NonRealm
{
    var id: Int = -1
    var sci_wiki: String = ""
    // Sets drop duplicate tags, conditions and names before they reach the realm lists.
    var all_tags = mutableSetOf<String>()
    var all_conditions = mutableSetOf<String>()
    var scis_all = mutableSetOf<String>()
    var eyeids = mutableSetOf<Int>()

    var dbank_id: String? = null
    var info_cas: String? = null
    var info_inchi: String? = null
    var info_wikiurl: String? = null
    var info_pregCategs: String? = null

    fun toRealmSciFin():SciFinClass
    {
        // A fresh object is built on every call.
        var sfc = SciFinClass()
        sfc.id = id
        sfc.sci_wiki = sci_wiki
        sfc.all_tags = realmListOf(*all_tags.toTypedArray())
        sfc.all_conditions = realmListOf(*all_conditions.toTypedArray())
        sfc.scis_all = realmListOf(*scis_all.toTypedArray())
        sfc.dbank_id = dbank_id
        sfc.info_cas = info_cas
        sfc.info_inchi = info_inchi
        sfc.info_wikiurl = info_wikiurl
        sfc.info_pregCategs = info_pregCategs
        return sfc
    }

}
