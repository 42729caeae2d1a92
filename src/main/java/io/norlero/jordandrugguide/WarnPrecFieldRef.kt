/*
 * Exposes Obj_dailymed.warn_prec as a mutable property reference whose getter signature is
 * getWarn_prec.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object WarnPrecFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "warn_prec", "getWarn_prec()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).warn_prec
    }

    /**
     * Writes replace the whole string; a null value throws on the cast.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).warn_prec = value as String
    }
}
