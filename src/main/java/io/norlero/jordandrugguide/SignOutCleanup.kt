package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.settingsall.o_algo
import unnamed.o_auth

// Clears the current user, then runs the one-time category processing
suspend fun signOutCleanup(act: MainActivity) {
    // Cleared first, so the processing below starts with no current user.
    o_auth.curr_user_auth_obj.value = null
    o_algo.dl_process_cat_singletime_blocking(act)
}
