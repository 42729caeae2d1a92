/*
 * Reads and writes EyeObj.daily_exact through a mutable property reference with untyped receiver
 * and value.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldDailyExact : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "daily_exact", "getDaily_exact()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).daily_exact
    /**
     * Throws on the cast if value is null or not a String.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).daily_exact = value as String }
}
