package io.norlero.jordandrugguide

import android.content.Context
import io.norlero.jordandrugguide.settingsall.o_algo

/**
 * Suspends the caller until o_algo.onretry_force_internet finishes with this context.
 */
internal suspend fun forceInternetRetry(ctx: Context) {
    (o_algo::onretry_force_internet)(ctx)
}
