/*
 * Gives untyped get and set access to EyeObj.rid, with the same name and descriptor as
 * EyeObjFieldRid.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object EyeObjPrimaryKeyRid : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "rid", "getRid()I", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).rid
    /**
     * toInt narrows any Number, so a Long 4294967296 stores 0.
     */
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).rid = (value as Number).toInt() }
}
