package app.core

import app.dto.Tagged
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the installed app's user agent, built from its constants, with every request. */
class ConstantsInterceptor(
    private val constants: AppConstants,
    private val preferenceManager: Tagged
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", constants.userAgent)
            .build()
        return chain.proceed(request)
    }
}
