/*
 * Exposes the Int property EyeObj.id as a mutable property reference with untyped get and set.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldId : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "id", "getId()I", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).id
    /**
     * Any Number is accepted and narrowed with toInt, so a Long 4294967297 stores 1 and a Double
     * 2.9 stores 2.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).id = (value as Number).toInt() }
}
