package io.norlero.jordandrugguide

/**
 * Accessor for contra; the name and getter signature must stay in step with the Obj_dailymed
 * property.
 */
internal object ContraFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "contra", "getContra()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).contra
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).contra = value as kotlin.String
    }
}
