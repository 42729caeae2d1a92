/*
 * Gives get and set access to Obj_dailymed.contra through a property reference whose receiver and
 * value are typed Any?.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ContraFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "contra", "getContra()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).contra
    }

    /**
     * Throws if value is null or not a String.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).contra = value as String
    }
}
