/*
 * Exposes EyeObj.pr as a mutable property reference with untyped get and set.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldPr : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "pr", "getPr()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).pr
    /**
     * Value must be a non-null String or the cast throws.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).pr = value as String }
}
