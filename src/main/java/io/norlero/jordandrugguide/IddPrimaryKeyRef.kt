package io.norlero.jordandrugguide

/**
 * Reads and writes the same idd property as IddFieldRef, so both must follow any rename.
 */
internal object IddPrimaryKeyRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "idd", "getIdd()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).idd
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).idd = value as kotlin.String
    }
}
