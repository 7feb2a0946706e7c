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
     * Follows the default network: true once one is available, false when it is lost. It starts
     * false, and without a ConnectivityManager it reports false once and ends.
     */
    val isOnline: StateFlow<Boolean> = callbackFlow<Boolean> {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        if (connectivityManager == null) {
            send(false)
            close()
            return@callbackFlow
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Unregistered when the collection ends.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
        .stateIn(scope, SharingStarted.Eagerly, false)

}
