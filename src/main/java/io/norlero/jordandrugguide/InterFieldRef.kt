/*
 * Routes get and set calls made on this reference to the inter property of the given Obj_dailymed.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object InterFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "inter", "getInter()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).inter
    }

    /**
     * A non-String value throws here.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).inter = value as String
    }
}
