package io.norlero.jordandrugguide

import kotlinx.coroutines.flow.Flow

interface ConnectivityObserver {
    /**
     * Callers collect this Flow to react to each connectivity Status change.
     */
    fun observe(): Flow<Status>

    enum class Status {
        Available,
        Unavailable,
        Losing,
        Lost
    }
}
