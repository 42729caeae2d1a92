/*
 * Declares a suspending MainActivity extension whose empty body returns immediately without
 * effect.
 */
package io.norlero.jordandrugguide

suspend fun MainActivity.afterOnCreate() {

}
