package io.norlero.jordandrugguide

/**
 * Accessor for idd; getter signature must match the property, and set rejects null or non-String
 * values.
 */
internal object IddFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "idd", "getIdd()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).idd
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).idd = value as kotlin.String
    }
}
