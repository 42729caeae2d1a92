/*
 * Suspending startup step that hands toRepeatOnLifecycle to cor.
 */
package io.norlero.jordandrugguide

suspend fun MainActivity.launchToRepeatOnLifecycle() {

    // toRepeatOnLifecycle runs inside cor rather than directly in this function.
    cor{ toRepeatOnLifecycle() }

}
