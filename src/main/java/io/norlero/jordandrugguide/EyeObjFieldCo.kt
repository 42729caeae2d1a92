/*
 * Reads and writes EyeObj.co through a mutable property reference taking untyped arguments.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldCo : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "co", "getCo()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).co
    /**
     * A null or non-String value fails the cast.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).co = value as String }
}
