/*
 * Turns the platform's default-network callbacks into a Flow of connectivity states. The interface
 * fixes the observe() contract and four states. The implementation registers a callback when
 * collection starts, forwards each callback event as a state, and unregisters the callback when
 * collection stops.
 */
package io.norlero.jordandrugguide

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

interface ConnectivityObserver {
    fun observe(): Flow<Status>

    enum class Status {
        Available,
        Unavailable,
        Losing,
        Lost
    }
}

/** Reports the device's default network through the system's ConnectivityManager. */
class NetworkConnectivityObserver(context: Context) : ConnectivityObserver {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Each collector gets its own registration, and consecutive equal statuses are dropped, so
     * Lost followed by Lost emits once.
     */
    override fun observe(): Flow<ConnectivityObserver.Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { trySend(ConnectivityObserver.Status.Available) }
            override fun onLosing(network: Network, maxMsToLive: Int) { trySend(ConnectivityObserver.Status.Losing) }
            override fun onLost(network: Network) { trySend(ConnectivityObserver.Status.Lost) }
            override fun onUnavailable() { trySend(ConnectivityObserver.Status.Unavailable) }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Suspends until the collector cancels, then unregisters so the callback does not outlive
        // the flow.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
