package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.settingsall.o_settings

// Loads the saved bookmarks state
suspend fun MainActivity.loadBookmarksOnRepeat() { o_settings.load_bookmarksState(this) }
