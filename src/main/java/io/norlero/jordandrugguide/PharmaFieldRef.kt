package io.norlero.jordandrugguide

/**
 * Accessor for pharma on Obj_dailymed, which the nonRealm phrama field is copied into.
 */
internal object PharmaFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "pharma", "getPharma()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).pharma
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).pharma = value as kotlin.String
    }
}
