/*
 * Provides get and set on Obj_dailymed.se through a mutable property reference.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SeFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "se", "getSe()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).se
    }

    /**
     * Throws when value is null or not a String.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).se = value as String
    }
}
