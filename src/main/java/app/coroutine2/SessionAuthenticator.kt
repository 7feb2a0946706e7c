/*
 * OkHttp authenticator that answers an auth challenge by retrying the request once, with a Cookie
 * header built from the session that SessionManager returns for the old cookie.
 */
package app.coroutine2

import session2.SessionManager
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class SessionAuthenticator(private val sessionManager: SessionManager): Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val originalRequest = response.request
        // Length of the response chain; give up once a retry has already been made
        val retryCount = generateSequence(response) { it.priorResponse }.count()
        // On the first challenge the chain holds only this response, so the count is 1 and the
        // request is retried. If that retry is challenged too, the count is 2 and null ends the
        // retries.
        if (retryCount > 1) {
            return null
        }

        val requestBuilder = originalRequest.newBuilder()

        val oldCookieHeader = originalRequest.header("Cookie") ?: ""
        val currentSession = sessionManager.getSession(oldCookieHeader)

        currentSession?.let {
            // Replaces the whole Cookie header with just access_token.
            requestBuilder.header("Cookie", "access_token=${it.accessToken}")
        }

        return requestBuilder.build()
    }
}
