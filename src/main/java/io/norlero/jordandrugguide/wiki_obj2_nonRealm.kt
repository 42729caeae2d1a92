/*
 * Holds wiki fields in plain lists outside Realm and copies them into a new Realm wiki_obj2.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.ext.realmListOf

class wiki_obj2_nonRealm {
    var url: String = ""
    var title: String = ""
    var sects = listOf<String>()
    var listofdata = listOf<String>()
    var sci_desc:String? = null;
    fun toRealmWiki_obj2():wiki_obj2{
        val wiki = wiki_obj2()
        wiki.url = this.url
        // The title is stored lowercased.
        wiki.title = this.title.lowercase()
        // Each plain list is spread into a fresh RealmList.
        wiki.sects = realmListOf(*this.sects.toTypedArray())
        wiki.listofdata = realmListOf(*this.listofdata.toTypedArray())
        return wiki
    }
}
