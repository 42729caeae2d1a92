package io.norlero.jordandrugguide

/**
 * Accessor for indics; the name and getter signature must both change if the property is renamed.
 */
internal object IndicsFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "indics", "getIndics()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).indics
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).indics = value as kotlin.String
    }
}
