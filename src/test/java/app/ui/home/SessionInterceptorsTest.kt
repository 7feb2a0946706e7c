package app.ui.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.SessionCommands
import app.dto.Tagged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session2.SessionManager

// The signed-in client's interceptors (AppModule's @Client OkHttpClient): a request carries the
// session's token as the access_token cookie, none without a session, and a 401 ends the session.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionInterceptorsTest {
    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)

    @After fun tearDown() = scope.cancel()

    @Test
    fun theSessionGoesAsACookieAndA401EndsIt() {
        val sessions = SessionManager(scope, Dispatchers.Unconfined, SessionCommands(ApplicationProvider.getApplicationContext()))
        val cookies = mutableListOf<String?>()
        var code = 200
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(sessions))
            .addInterceptor(UnauthorizedInterceptor(sessions, object : Tagged {}, scope))
            .addInterceptor { chain ->
                cookies += chain.request().header("Cookie")
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-").body("{}".toResponseBody()).build()
            }.build()
        fun call() = client.newCall(Request.Builder().url("https://api.example/user").build()).execute().close()

        call()
        sessions.getSession("tok-1")
        call()
        code = 401
        call()

        assertEquals(listOf(null, "access_token=tok-1", "access_token=tok-1"), cookies)
        // The session is cleared in the data store, off this thread.
        for (step in 1..100) if (sessions.session.value.accessToken.isNotEmpty()) Thread.sleep(20)
        assertEquals("", sessions.session.value.accessToken)
    }
}
