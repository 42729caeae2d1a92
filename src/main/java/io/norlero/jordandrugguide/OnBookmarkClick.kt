/*
 * Launches one coroutine per click to toggle the clicked drug's bookmark.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

val onBookmarkClick: (DrugItem)->Unit = {
    CoroutineScope(main_job).launch {
        toggleBookmark(it)
    }
}
