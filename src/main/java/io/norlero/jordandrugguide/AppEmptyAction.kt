/*
 * Shared no-op callback: invoking it does nothing and returns Unit.
 */
package io.norlero.jordandrugguide

internal object AppEmptyAction : () -> Unit { override fun invoke() {} }
