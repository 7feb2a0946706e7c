package app.ui.home

import app.coroutine2.AppCheckTokenProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Firebase App Check token to every request. OkHttp calls interceptors on its own
 * threads, so the token is awaited in place on [dispatcher]; without a token the request goes out
 * without the header.
 */
class AppCheckInterceptor(
    private val dispatcher: CoroutineDispatcher,
    private val appCheck: AppCheckTokenProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = runBlocking(dispatcher) { appCheck.getAppCheckToken2() }?.token
        val request = chain.request().newBuilder()
        if (!token.isNullOrEmpty()) {
            request.header("X-Firebase-AppCheck", token)
        }
        return chain.proceed(request.build())
    }
}
