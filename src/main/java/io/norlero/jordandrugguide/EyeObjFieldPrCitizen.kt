/*
 * Wraps EyeObj.pr_citizen as a mutable property reference whose get and set take untyped
 * arguments.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldPrCitizen : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "pr_citizen", "getPr_citizen()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).pr_citizen
    /**
     * The cast rejects null and any non-String value.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).pr_citizen = value as String }
}
