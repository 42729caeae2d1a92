/*
 * Holds two Realm databases: an encrypted one for drug, node and related objects, and a separate
 * one for raw data records. opendbs must run before either lookup, because both read the lateinit
 * handles it assigns. Data lookups are cached in memory by id, while node lookups query Realm each
 * time.
 */
package io.norlero.jordandrugguide

import com.google.gson.Gson

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

object odb {

    lateinit var realm_curr: Realm
    lateinit var realm_data_curr: Realm
    val readwriteconfig =
    RealmConfiguration.Builder(
        setOf(
            EyeObj::class,
            SciFinClass::class,
            Condition_to_finids_clazz::class,
            Tag_to_finids_clazz::class,
            Sci_IdentifierClass::class,
            Obj_dailymed::class,
            Dbankclazz2::class,
            wiki_obj2::class,
            NodeX2::class
        )
    )
        .name(dbfname)
        .let {
            // The result of MS.ssx() is parsed with Gson as a JSON byte array and used as the
            // encryption key.
            val q = Gson().fromJson(MS.ssx(), ByteArray::class.java)
            it.encryptionKey(q)
        }
        .deleteRealmIfMigrationNeeded()
        .let {
            // When is_pop_realm() is true, compaction is requested on every launch whatever the
            // file size.
            if (is_pop_realm()) {
                it.compactOnLaunch { totalBytes, usedBytes ->
                    true
                }
            } else {
                it
            }
        }
        .build()

    val data_database_config =
        RealmConfiguration.Builder(
            setOf(
                Obj_Data::class,
            )
        )
            .name(data_dbfname)
            .let {
                if (is_pop_realm()) {
                    it.compactOnLaunch { totalBytes, usedBytes ->
                        true
                    }
                } else {
                    it
                }
            }
            .deleteRealmIfMigrationNeeded()
            .build()

    fun opendbs(){
        realm_curr= Realm.open(readwriteconfig)
        realm_data_curr=  Realm.open(data_database_config)
    }
    val datamap= mutableMapOf<String,String>()
    suspend fun get_data_byid(id:String): String?{
        try {
            // A cache hit returns without touching Realm, and entries are never removed.
            val cached=datamap[id]
            if(cached!=null){
               return cached
            }
            val bytes= realm_data_curr.query(Obj_Data::class,"id == $0", id).first().find()?.data
            // If no record matches, bytes is null, so !! throws, the catch returns null, and
            // nothing is cached.
            val data= String(bytes!!)
            datamap[id]=data

            return data
        }catch (_:Exception){

        }
        return null
    }

    suspend fun get_node_byid(id:Int): NodeX2?{

        try {
            return realm_curr.query(NodeX2::class,"id == $0", id).first().find()
        }catch (_:Exception){

        }
        return null
    }

}
