package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.settingsall.o_algo

// Hands the per-launch start-up work to cor
suspend fun MainActivity.startEveryLaunchOnRepeat() {
    // The qualified this passes the MainActivity receiver, not any receiver the lambda has.
    cor { o_algo.onstart_of_every_launch(this@startEveryLaunchOnRepeat) }
}
