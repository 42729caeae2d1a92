package io.norlero.jordandrugguide

suspend fun MainActivity.mainActivityOnCreate41() {

    // toRepeatOnLifecycle runs inside cor rather than directly in this function.
    cor{ toRepeatOnLifecycle() }

}
