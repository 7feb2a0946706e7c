package session3

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The "session_store" name picks the backing file; renaming it starts from an empty store.
 */
private val Context.dataStore by preferencesDataStore("session_store")
