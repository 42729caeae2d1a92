/*
 * No-op callback: invoking it has no effect and returns Unit.
 */
package io.norlero.jordandrugguide

internal object ForceInternetEmptyAction : () -> Unit { override fun invoke() {} }
