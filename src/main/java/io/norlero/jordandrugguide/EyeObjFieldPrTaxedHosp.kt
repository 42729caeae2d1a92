/*
 * Exposes EyeObj.pr_taxed_hosp as a mutable property reference whose get and set accept any
 * receiver and value.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldPrTaxedHosp : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java,
    "pr_taxed_hosp",
    "getPr_taxed_hosp()Ljava/lang/String;",
    0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).pr_taxed_hosp
    /**
     * A null or non-String value fails the cast.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).pr_taxed_hosp = value as String }
}
