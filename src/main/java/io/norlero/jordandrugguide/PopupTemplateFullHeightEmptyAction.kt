package io.norlero.jordandrugguide

/**
 * A shared no-op, used wherever a () -> Unit action is required.
 */
object PopupTemplateFullHeightEmptyAction : () -> Unit {
    override fun invoke() { }
}
