/*
 * Wraps EyeObj.sci as a mutable property reference with untyped get and set.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Registered as "sci" with the JVM descriptor of its String getter.
 */
internal object EyeObjFieldSci : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "sci", "getSci()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).sci
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).sci = value as String }
}
