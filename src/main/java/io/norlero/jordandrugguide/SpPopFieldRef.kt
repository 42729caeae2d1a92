/*
 * Accesses Obj_dailymed.sp_pop through a property reference; the getter signature keeps the
 * underscore, getSp_pop.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SpPopFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "sp_pop", "getSp_pop()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).sp_pop
    }

    /**
     * Only a non-null String value passes the cast.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).sp_pop = value as String
    }
}
