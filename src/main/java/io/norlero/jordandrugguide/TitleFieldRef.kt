/*
 * Binds this reference to Obj_dailymed.title so that generic code can get or set the title on any
 * such receiver.
 */
package io.norlero.jordandrugguide

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TitleFieldRef : MutablePropertyReference1Impl(Obj_dailymed::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? {
        return (receiver as Obj_dailymed).title
    }

    /**
     * A null value throws.
     */
    public override fun set(receiver: Any?, value: Any?) {
        (receiver as Obj_dailymed).title = value as String
    }
}
