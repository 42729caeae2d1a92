/*
 * Gives untyped get and set access to EyeObj.store_ar through a mutable property reference.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldStoreAr : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "store_ar", "getStore_ar()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).store_ar
    /**
     * A null or non-String value fails the cast.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).store_ar = value as String }
}
