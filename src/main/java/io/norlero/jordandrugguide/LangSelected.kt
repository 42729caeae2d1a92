/*
 * Sets o_node.curr_lang to the chosen language, as a one-argument function object.
 */
package io.norlero.jordandrugguide

object LangSelected : (Lang) -> Unit {
    override fun invoke(lang: Lang): Unit {
        o_node.curr_lang.value = lang
    }
}
