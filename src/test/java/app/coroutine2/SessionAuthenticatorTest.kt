/*
 * Calls SessionAuthenticator.authenticate directly with hand-built 401 responses and a
 * SessionManager on an unconfined dispatcher, so no network is involved. On the second call, the
 * retried request's 401 carries the first 401 as its priorResponse. That is how OkHttp marks an
 * answer to a retry.
 */
package app.coroutine2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.SessionCommands
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session2.SessionManager
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// A request refused for its session (401) is sent once more with the access_token cookie of the
// session it looks up (the request sent no cookie: an empty token); refused again, it is given up.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionAuthenticatorTest {
    @get:Rule val fresh = FreshAppState()
    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)

    /**
     * Cancels the scope's Job so nothing the SessionManager launched outlives the test.
     */
    @After fun tearDown() = scope.cancel()

    /**
     * A 401 for [request]; a non-null [prior] marks it as the answer to a request that was already
     * retried.
     */
    private fun refused(request: Request, prior: Response? = null) = Response.Builder().request(request)
        .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").priorResponse(prior).build()

    @Test
    fun aRefusedRequestIsRetriedOnceWithTheSessionCookie() {
        val sessions = SessionManager(scope, Dispatchers.Unconfined, SessionCommands(ApplicationProvider.getApplicationContext()))
        val authenticator = SessionAuthenticator(sessions)
        val request = Request.Builder().url("https://api.example/user").build()

        // The !! fails the test unless the first refusal yields a retry request.
        val retry = authenticator.authenticate(null, refused(request))!!
        assertEquals("https://api.example/user" to "access_token=", retry.url.toString() to retry.header("Cookie"))
        // A null return tells OkHttp to stop retrying and hand the 401 to the caller.
        assertEquals(null, authenticator.authenticate(null, refused(retry, refused(request))))
    }
}
