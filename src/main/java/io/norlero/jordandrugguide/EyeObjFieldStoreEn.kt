/*
 * Reads and writes EyeObj.store_en through a mutable property reference with untyped receiver and
 * value.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The descriptor names the no-argument getter returning String.
 */
internal object EyeObjFieldStoreEn : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "store_en", "getStore_en()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).store_en
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).store_en = value as String }
}
