/*
 * Exposes EyeObj.dailys_by_sci, a RealmSet of String, as a mutable property reference with untyped
 * get and set.
 */
package io.norlero.jordandrugguide

import io.realm.kotlin.types.RealmSet

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldDailysBySci : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java,
    "dailys_by_sci",
    "getDailys_by_sci()Lio/realm/kotlin/types/RealmSet;",
    0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).dailys_by_sci
    /**
     * Only the RealmSet type is checked at runtime; its element type is erased.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).dailys_by_sci = value as RealmSet<String> }
}
