/*
 * Wraps EyeObj.barcode as a mutable property reference whose get and set accept any receiver and
 * value.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The descriptor names the JVM getter, which takes no arguments and returns String.
 */
internal object EyeObjFieldBarcode : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "barcode", "getBarcode()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).barcode
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).barcode = value as String }
}
