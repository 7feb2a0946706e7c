/*
 * Exposes the current Session as a StateFlow read from a preferences DataStore, and lets callers
 * write or clear the token stored there. session collects from construction and emits a fresh
 * Session on each store change. clearSession wipes the store asynchronously. getSession writes the
 * token synchronously under a lock shared by all instances.
 */
package session2

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import app.core.SessionCommands
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.Session
import session3.SESSION_TOKEN
import session3.sessionDataStore
import session3.toSession

class SessionManager(
    private val scope: CoroutineScope,
    private val coroutineContext: CoroutineDispatcher,
    private val dependencies: SessionCommands
) {

    companion object {
        /**
         * Kept in the companion object, so getSession calls on different SessionManager instances
         * also run one at a time.
         */
        private val LOCK = Any()
    }

    private val _sessionActive = MutableStateFlow(false)
    val sessionActiveState = _sessionActive.asStateFlow()

    /**
     * transformLatest drops a pending emission when a newer snapshot arrives; Eagerly starts
     * collecting at once, and the initial Session stays the value until the first read completes.
     */
    val session = dependencies.context.sessionDataStore.data
        .transformLatest { preferences -> emit(preferences.toSession()) }
        .stateIn(scope, SharingStarted.Eagerly, Session(""))

    /** The returned job ends once the store is cleared (the start, MainViewModel.syncAndLoad, waits for it). */
    fun clearSession(): Job {
        Log.d("SessionManager", "Clearing session")
        return scope.launch(coroutineContext) {
            // Set before the store edit starts, so observers see true even while the clear is
            // still running.
            _sessionActive.update { true }
            dependencies.context.sessionDataStore.edit { it.clear() }
        }
    }

    fun getSession(
        token: String
    ): Session = synchronized(LOCK) {
        // runBlocking holds the caller until the edit is persisted, so the returned Session
        // already matches the stored token.
        runBlocking {
            dependencies.context.sessionDataStore.edit { it[SESSION_TOKEN] = token }
            Session(token)
        }
    }
}
