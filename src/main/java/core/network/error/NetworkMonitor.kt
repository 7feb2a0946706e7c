/*
 * Tracks whether a default network is connected by turning connectivity callbacks into a state
 * flow. Collection starts eagerly in the injected scope, and the callback stays registered until
 * that scope ends.
 */
package core.network.error

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

@Singleton
class NetworkMonitor @Inject constructor(
    @param:ApplicationContext private val context: Context,
    scope: CoroutineScope,
) {

    /**
     * Whether the device has a network with internet access: the current state first, then each
     * change that the connectivity service reports; false until the first answer.
     */
    val isOnline: StateFlow<Boolean> = callbackFlow<Boolean> {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { trySend(true) }
            // Losing one network does not mean being offline: the state becomes whether another
            // active network still exists.
            override fun onLost(network: Network) { trySend(connectivity.activeNetwork != null) }
        }
        // Sends the current state before registering, so collectors do not wait for the first
        // callback.
        trySend(connectivity.activeNetwork != null)
        connectivity.registerDefaultNetworkCallback(callback)
        // Keeps the flow open and unregisters the callback when collection stops, so the callback
        // does not outlive the flow.
        awaitClose { connectivity.unregisterNetworkCallback(callback) }
    }.stateIn(scope, SharingStarted.Eagerly, false)

}
