package core.network.error

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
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
     * The flow closes right after it starts, so the state keeps its initial false value.
     */
    val isOnline: StateFlow<Boolean> = callbackFlow<Boolean> { close() }
        .stateIn(scope, SharingStarted.Eagerly, false)

}
