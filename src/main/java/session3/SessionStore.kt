package session3

import android.content.Context
import app.util.AppUtils

/**
 * The "session_store" name picks the backing file; renaming it starts from an empty store.
 */
private val Context.dataStore by AppUtils.createScope("session_store")
