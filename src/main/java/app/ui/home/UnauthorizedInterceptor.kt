package app.ui.home

import app.core.AppPreferences
import app.dto.Tagged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import session2.SessionManager

/**
 * Ends the session when the server answers 401 Unauthorized, so the app falls back to the
 * signed-out state: the session store is cleared and, in [applicationScope], the stored user that
 * the app's signed-in state reads (AppPreferences.resetPreferences, as the More screen's country
 * change signs out); the response itself is handed on unchanged.
 */
class UnauthorizedInterceptor(
    private val sessionManager: SessionManager,
    private val preferenceManager: Tagged,
    private val applicationScope: CoroutineScope
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            sessionManager.clearSession()
            applicationScope.launch { (preferenceManager as AppPreferences).resetPreferences() }
        }
        return response
    }
}
