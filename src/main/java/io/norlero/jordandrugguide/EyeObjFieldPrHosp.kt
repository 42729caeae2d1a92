/*
 * Reads and writes EyeObj.pr_hosp through a mutable property reference with untyped receiver and
 * value.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The descriptor names the no-argument getter returning String.
 */
internal object EyeObjFieldPrHosp : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "pr_hosp", "getPr_hosp()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).pr_hosp
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).pr_hosp = value as String }
}
