package app.core

import okhttp3.Interceptor
import okhttp3.Response

/** Asks every API for JSON, the only body format the app decodes. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
