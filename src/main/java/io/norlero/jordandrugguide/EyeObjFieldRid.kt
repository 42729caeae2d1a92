/*
 * Exposes the Int property EyeObj.rid as a mutable property reference with untyped get and set.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjFieldRid : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "rid", "getRid()I", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).rid
    /**
     * Any Number is narrowed with toInt, so a Long 4294967298 stores 2.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).rid = (value as Number).toInt() }
}
