/*
 * Exposes EyeObj.scis_fin, a RealmList of String, as a mutable property reference with untyped get
 * and set.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldScisFin : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java,
    "scis_fin",
    "getScis_fin()Lio/realm/kotlin/types/RealmList;",
    0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).scis_fin
    /**
     * The cast only confirms a RealmList; a list holding other element types passes because
     * generics are erased.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).scis_fin = value as RealmList<String> }
}
