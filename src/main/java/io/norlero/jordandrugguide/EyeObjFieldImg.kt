/*
 * Gives untyped get and set access to EyeObj.img through a mutable property reference.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldImg : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "img", "getImg()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).img
    /**
     * A receiver that is not an EyeObj, or a null or non-String value, fails the cast.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).img = value as String }
}
