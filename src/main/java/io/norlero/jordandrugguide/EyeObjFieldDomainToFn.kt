/*
 * Wraps EyeObj.domain_to_fn as a mutable property reference whose get and set accept untyped
 * receivers and values.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The descriptor gives the JVM getter name and its String return type.
 */
internal object EyeObjFieldDomainToFn : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "domain_to_fn", "getDomain_to_fn()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).domain_to_fn
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).domain_to_fn = value as String }
}
