/*
 * Property reference over Obj_dailymed.indics; set replaces the field, and get returns whatever is
 * currently stored.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IndicsFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "indics", "getIndics()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).indics
    }

    /**
     * Casting value to String throws on null.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).indics = value as String
    }
}
