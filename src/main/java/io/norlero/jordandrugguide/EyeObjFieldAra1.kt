/*
 * Exposes EyeObj.ara1 as a mutable property reference with untyped get and set.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldAra1 : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "ara1", "getAra1()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).ara1
    /**
     * Casts fail unless receiver is an EyeObj and value a non-null String.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).ara1 = value as String }
}
