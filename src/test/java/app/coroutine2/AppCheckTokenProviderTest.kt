/*
 * Runs a real OkHttpClient with the App Check interceptor ahead of a second interceptor that
 * records the header and answers 200 itself, so the request never leaves the client.
 */
package app.coroutine2

import android.app.Application
import app.ui.home.AppCheckInterceptor
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The clients' App Check interceptor when no token can be had (no App Check under the test): the
// request still goes out, without the X-Firebase-AppCheck header.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppCheckTokenProviderTest {
    @Test
    fun withoutATokenTheRequestGoesOutWithoutTheHeader() {
        // Holds one entry per request that reached the recording interceptor; a null entry means
        // the header was absent.
        val headers = mutableListOf<String?>()
        val client = OkHttpClient.Builder()
            .addInterceptor(AppCheckInterceptor(Dispatchers.Unconfined, AppCheckTokenProvider()))
            .addInterceptor { chain ->
                headers += chain.request().header("X-Firebase-AppCheck")
                // Building the response here instead of calling proceed ends the chain at this
                // interceptor.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body("{}".toResponseBody()).build()
            }.build()
        client.newCall(Request.Builder().url("https://api.example/config").build()).execute().close()
        // Exactly one null: the request went through once, and it had no header.
        assertEquals(listOf<String?>(null), headers)
    }
}
