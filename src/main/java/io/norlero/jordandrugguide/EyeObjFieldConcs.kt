/*
 * Exposes EyeObj.concs, a RealmList of String, as a mutable property reference with untyped get
 * and set.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldConcs : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "concs", "getConcs()Lio/realm/kotlin/types/RealmList;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).concs
    /**
     * The cast checks only that value is a RealmList; element types go unchecked because generics
     * are erased.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).concs = value as RealmList<String> }
}
