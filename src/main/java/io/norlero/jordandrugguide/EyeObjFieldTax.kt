/*
 * Exposes EyeObj.tax as a mutable property reference whose get and set take untyped arguments.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldTax : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "tax", "getTax()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).tax
    /**
     * Fails the cast unless value is a non-null String.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).tax = value as String }
}
