/*
 * Gives untyped get and set access to Obj_dailymed.overdosage, casting the receiver before each
 * access.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object OverdosageFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "overdosage", "getOverdosage()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).overdosage
    }

    /**
     * A null value fails the String cast.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).overdosage = value as String
    }
}
