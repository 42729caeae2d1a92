/*
 * Plain holder converted by toRealmSciIdentifier into a new Sci_IdentifierClass with the same
 * scalar values and the id list turned into a realm list.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.ext.realmListOf

class Sci_IdentifierClass_nonRealm
{
    var combs: String? = null
    var finId: Int? = null
    var sci: String = ""
    var unisci: String = ""
    var eyeIds: List<Int> = emptyList()

    fun toRealmSciIdentifier():Sci_IdentifierClass
    {
        return Sci_IdentifierClass().apply {
            sci = this@Sci_IdentifierClass_nonRealm.sci
            unisci = this@Sci_IdentifierClass_nonRealm.unisci
            finId = this@Sci_IdentifierClass_nonRealm.finId
            // The plain list is spread element by element as varargs into a fresh realm list.
            eyeIds = realmListOf(*this@Sci_IdentifierClass_nonRealm.eyeIds.toTypedArray())
            combs = this@Sci_IdentifierClass_nonRealm.combs
        }
    }
}
