package io.norlero.jordandrugguide

/**
 * Accessor for dosage; the "getDosage()Ljava/lang/String;" signature has to match the JVM getter
 * of the property.
 */
internal object DosageFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "dosage", "getDosage()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).dosage
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).dosage = value as kotlin.String
    }
}
