package io.norlero.jordandrugguide

/**
 * Accessor for overdosage; set requires a non-null String, since the cast allows no null value
 * here.
 */
internal object OverdosageFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "overdosage", "getOverdosage()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).overdosage
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).overdosage = value as kotlin.String
    }
}
