/*
 * Gets and sets Obj_dailymed.tox through an untyped property reference.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ToxFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "tox", "getTox()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).tox
    }

    /**
     * A non-String or null value throws during the cast.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).tox = value as String
    }
}
