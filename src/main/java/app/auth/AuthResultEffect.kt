package app.auth

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.SavedStateHandle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The effect that takes a login result handed back under "AUTH_RESULT" (kind 17, the More
 * screen's): once read, the key is cleared so that a return to the screen does not act on it
 * again. The tree names no message for a finished login, so none is shown on [host].
 */
class AuthResultEffect(
    private val authResult: Boolean?,
    private val savedStateHandle: SavedStateHandle,
    @Suppress("UNUSED_PARAMETER") context: Context,
    @Suppress("UNUSED_PARAMETER") host: SnackbarHostState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 17 && authResult != null) {
            savedStateHandle["AUTH_RESULT"] = null
        }
    }
}
