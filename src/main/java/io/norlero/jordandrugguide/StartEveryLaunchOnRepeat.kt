package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.settingsall.o_algo

// Hands the per-launch start-up work to cor
suspend fun startEveryLaunchOnRepeat(act: MainActivity) {
    cor { o_algo.onstart_of_every_launch(act) }
}
