/*
 * Reads and writes EyeObj.pdf through a mutable property reference.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Registered with the name "pdf" and the JVM descriptor of its no-argument String getter.
 */
internal object EyeObjFieldPdf : MutablePropertyReference1Impl(
    io.norlero.jordandrugguide.EyeObj::class.java, "pdf", "getPdf()Ljava/lang/String;", 0
) {
    public override fun get(receiver: Any?): Any? = (receiver as EyeObj).pdf
    public override fun set(receiver: Any?, value: Any?) { (receiver as EyeObj).pdf = value as String }
}
