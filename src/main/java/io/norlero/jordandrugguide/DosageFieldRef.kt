/*
 * Wraps Obj_dailymed.dosage as a mutable property reference; get and set both cast the receiver
 * before touching the field.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object DosageFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "dosage", "getDosage()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).dosage
    }

    /**
     * A null or non-String value fails the cast.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).dosage = value as String
    }
}
