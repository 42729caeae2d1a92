/*
 * Reads and writes Obj_dailymed.idd through a property reference; get returns the stored string
 * unchanged.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IddFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "idd", "getIdd()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).idd
    }

    /**
     * value must be a non-null String.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).idd = value as String
    }
}
