/*
 * Wraps the sci property of Obj_dailymed in a mutable property reference.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SciFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "sci", "getSci()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).sci
    }

    /**
     * Both the receiver and the value are cast; a mismatch in either throws.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).sci = value as String
    }
}
