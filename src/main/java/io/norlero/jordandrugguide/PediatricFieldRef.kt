/*
 * Maps reads and writes made through this reference onto Obj_dailymed.pediatric, with receiver and
 * value passed untyped.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PediatricFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "pediatric", "getPediatric()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).pediatric
    }

    /**
     * value must be a String; null throws.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).pediatric = value as String
    }
}
