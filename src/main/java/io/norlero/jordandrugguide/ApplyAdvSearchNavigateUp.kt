/*
 * Wraps the navigator's navigateUp in a suspend block with a CoroutineScope receiver, so callers
 * can launch it as a coroutine.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a suspend block that navigates up one level when run.
 */
internal fun applyAdvSearchNavigateUp(navigator: DestinationsNavigator): suspend CoroutineScope.() -> Unit = {
    // navigation failures are ignored
    try {
        navigator.navigateUp()
    } catch (e: Exception) {

    }
}
