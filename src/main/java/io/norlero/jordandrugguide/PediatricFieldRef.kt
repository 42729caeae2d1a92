package io.norlero.jordandrugguide

/**
 * Accessor for pediatric; set casts to String, so passing null or another type throws at runtime.
 */
internal object PediatricFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "pediatric", "getPediatric()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).pediatric
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).pediatric = value as kotlin.String
    }
}
