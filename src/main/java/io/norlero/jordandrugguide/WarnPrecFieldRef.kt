package io.norlero.jordandrugguide

/**
 * Accessor for warn_prec; the underscore name is matched exactly in the getter signature
 * "getWarn_prec".
 */
internal object WarnPrecFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "warn_prec", "getWarn_prec()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).warn_prec
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).warn_prec = value as kotlin.String
    }
}
