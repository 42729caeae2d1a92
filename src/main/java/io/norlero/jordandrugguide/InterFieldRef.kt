package io.norlero.jordandrugguide

/**
 * Accessor for inter; the receiver must be an Obj_dailymed and the value a non-null String.
 */
internal object InterFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "inter", "getInter()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).inter
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).inter = value as kotlin.String
    }
}
