/*
 * Fetches a Firebase App Check token without forcing a refresh, and a mutex makes concurrent
 * callers wait their turn; any failure yields null.
 */
package app.coroutine2

import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.FirebaseAppCheck
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

class AppCheckTokenProvider {
    private val mutex = Mutex()
    suspend fun getAppCheckToken2(): AppCheckToken? = mutex.withLock {
        try {
            FirebaseAppCheck.getInstance().getAppCheckToken(false).await()
        } catch (e: Exception) {
            // Rethrows only when this coroutine itself was cancelled; a cancelled token task with
            // an active caller just returns null.
            if (e is CancellationException) coroutineContext.ensureActive()
            null
        }
    }
}
