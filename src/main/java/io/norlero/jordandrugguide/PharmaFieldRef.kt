/*
 * Reference to Obj_dailymed.pharma, the field that toRealmObj_dailymed fills from phrama; get and
 * set cast the receiver.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PharmaFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "pharma", "getPharma()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).pharma
    }

    /**
     * Non-String values throw.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).pharma = value as String
    }
}
