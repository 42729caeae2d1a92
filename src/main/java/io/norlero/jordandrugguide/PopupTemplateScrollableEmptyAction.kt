package io.norlero.jordandrugguide

/**
 * A shared no-op, used wherever a () -> Unit action is required.
 */
object PopupTemplateScrollableEmptyAction : () -> Unit {
    override fun invoke() { }
}
