/*
 * No-op callback: invoking it changes nothing and returns Unit.
 */
package io.norlero.jordandrugguide

internal object SelectionMsgEmptyAction : () -> Unit { override fun invoke() {} }
