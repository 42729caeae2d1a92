/*
 * Reads and updates Obj_dailymed.preg through this reference, with every call casting its receiver
 * to Obj_dailymed.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PregFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "preg", "getPreg()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).preg
    }

    /**
     * Passing null for value throws on the cast.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).preg = value as String
    }
}
