/*
 * Reads and writes EyeObj.route through a mutable property reference taking untyped arguments.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldRoute : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "route", "getRoute()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).route
    /**
     * Receiver must be an EyeObj and value a non-null String.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).route = value as String }
}
