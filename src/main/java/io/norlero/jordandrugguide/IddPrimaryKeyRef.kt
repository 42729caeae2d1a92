/*
 * Targets the same idd property and getter signature as IddFieldRef, so both objects read and
 * write the same data on an Obj_dailymed.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IddPrimaryKeyRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "idd", "getIdd()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).idd
    }

    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).idd = value as String
    }
}
