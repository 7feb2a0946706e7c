package app.ui.home

import okhttp3.Interceptor
import okhttp3.Response
import session2.SessionManager

/**
 * Sends the current session's access token as the access_token cookie, the form in which
 * SessionAuthenticator sends a renewed one; without a token the request goes out unchanged.
 */
class AuthInterceptor(private val session: SessionManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = session.session.value.accessToken
        if (accessToken.isNullOrEmpty()) return chain.proceed(chain.request())
        val request = chain.request().newBuilder()
            .header("Cookie", "access_token=$accessToken")
            .build()
        return chain.proceed(request)
    }
}
