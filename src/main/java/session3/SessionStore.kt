package session3

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import model.Session

/**
 * The "session_store" name picks the backing file; renaming it starts from an empty store.
 */
val Context.sessionDataStore by preferencesDataStore("session_store")

/** The stored access token of the signed-in session. */
val SESSION_TOKEN: Preferences.Key<String> = stringPreferencesKey("session_token")

/** The session the stored preferences hold; no token reads as the empty token. */
fun Preferences.toSession(): Session = Session(this[SESSION_TOKEN] ?: "")
