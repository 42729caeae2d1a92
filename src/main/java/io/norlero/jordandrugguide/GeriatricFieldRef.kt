/*
 * Lets code that holds only this reference read or replace Obj_dailymed.geriatric on any receiver
 * of that class.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GeriatricFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "geriatric", "getGeriatric()Ljava/lang/String;", 0) {
    /**
     * A receiver of any other type throws ClassCastException.
     */
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).geriatric
    }

    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).geriatric = value as String
    }
}
