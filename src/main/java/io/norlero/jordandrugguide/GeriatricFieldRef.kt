package io.norlero.jordandrugguide

/**
 * Accessor for geriatric; the receiver must be an Obj_dailymed, otherwise get and set throw a
 * ClassCastException.
 */
internal object GeriatricFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "geriatric", "getGeriatric()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).geriatric
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).geriatric = value as kotlin.String
    }
}
