/*
 * Startup step that records the "oncreate" message through log_main from settingsall.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.settingsall.log_main

/**
 * Suspending startup step whose only effect is one log entry.
 */
suspend fun MainActivity.logOnCreate() {

    log_main("oncreate")



}
