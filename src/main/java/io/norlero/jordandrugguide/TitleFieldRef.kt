package io.norlero.jordandrugguide

/**
 * Accessor for title; the receiver must be an Obj_dailymed and set rejects null or non-String
 * values.
 */
internal object TitleFieldRef : kotlin.jvm.internal.MutablePropertyReference1Impl(io.norlero.jordandrugguide.Obj_dailymed::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    public override fun get(receiver: kotlin.Any?): kotlin.Any? {
        return (receiver as io.norlero.jordandrugguide.Obj_dailymed).title
    }

    public override fun set(receiver: kotlin.Any?, value: kotlin.Any?) {
        (receiver as io.norlero.jordandrugguide.Obj_dailymed).title = value as kotlin.String
    }
}
