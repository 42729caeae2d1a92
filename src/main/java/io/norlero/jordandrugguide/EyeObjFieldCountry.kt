/*
 * Gives untyped get and set access to EyeObj.country through a mutable property reference.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Registered under the name "country" with the JVM getter descriptor returning String.
 */
internal object EyeObjFieldCountry : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "country", "getCountry()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).country
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).country = value as String }
}
