/*
 * Stores a wiki entry in Realm under its url, with an indexed title and two string lists, and
 * converts it into a wiki_obj2_nonRealm carrying the same four fields.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class wiki_obj2 : RealmObject {

    /**
     * As the primary key, each stored url identifies at most one record.
     */
    @PrimaryKey
    var url: String = ""
    @Index
    var title: String = ""
    var sects: RealmList<String> = realmListOf<String>() //Лист разделов на вики сайте
    var listofdata: RealmList<String> = realmListOf<String>()

    fun toWiki_obj2_nonRealm():wiki_obj2_nonRealm {                               //перевод в итог
        val wiki = wiki_obj2_nonRealm()
        wiki.url=url
        wiki.title = title
        wiki.sects = sects
        wiki.listofdata = listofdata
        return wiki
    }
}
