package io.norlero.jordandrugguide

/**
 * Accessor for sp_pop; the getter signature "getSp_pop" must match the property name exactly.
 */
internal object SpPopFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "sp_pop", "getSp_pop()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).sp_pop
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).sp_pop = value as kotlin.String
    }
}
