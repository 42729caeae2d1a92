/*
 * Gives untyped get and set access to EyeObj.pr_pharm through a mutable property reference.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldPrPharm : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "pr_pharm", "getPr_pharm()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).pr_pharm
    /**
     * Fails the cast unless value is a non-null String.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).pr_pharm = value as String }
}
