/*
 * Indexes each query result into o_lists.sciIdentifierclasses by its sci; duplicate keys keep the
 * last.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.query.RealmResults

import unnamed.o_lists

suspend fun loadSciIdentifierClasses(identifierClasses: RealmResults<Sci_IdentifierClass>){
    identifierClasses.forEach() { sic ->
        o_lists.sciIdentifierclasses[sic.sci] = sic
    }
}
