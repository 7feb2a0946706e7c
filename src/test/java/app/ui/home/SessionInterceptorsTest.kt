/*
 * Builds an OkHttpClient with AuthInterceptor and UnauthorizedInterceptor in front of a last
 * interceptor. That last interceptor answers every call itself with a chosen status and records
 * the Cookie header it received. Calls are made first without a session, then with a session and a
 * stored user, then with a 401 answer. The test then waits for the session token to be emptied and
 * the stored user to become null. SessionManager and AppPreferences use the real application
 * context and a preferences file in a temporary folder.
 */
package app.ui.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.AppPreferences
import app.core.DeviceAppConstants
import app.core.SessionCommands
import app.dto.UserData
import app.legacy.LegacyDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session2.SessionManager
import brarotia.brarotia_egypt.FreshAppState

// The signed-in client's interceptors (AppModule's @Client OkHttpClient): a request carries the
// session's token as the access_token cookie, none without a session, and a 401 ends the session
// and signs the stored user out.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionInterceptorsTest {
    @get:Rule val fresh = FreshAppState()
    /**
     * The unconfined dispatcher starts coroutines on the calling thread, so work launched in this
     * scope begins before the launching call returns.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
    // The interceptor's sign-out runs in the application's scope, as AppModule.provideApplicationScope builds it.
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @get:Rule val tmp = TemporaryFolder()

    /**
     * Both scopes are cancelled so no coroutine outlives the test.
     */
    @After fun tearDown() { scope.cancel(); applicationScope.cancel() }

    @Test
    fun theSessionGoesAsACookieAndA401EndsIt() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val sessions = SessionManager(scope, Dispatchers.Unconfined, SessionCommands(context))
        val prefs = AppPreferences(context, PreferenceDataStoreFactory.create { tmp.root.resolve("p.preferences_pb") },
            Json, DeviceAppConstants(context), LegacyDatabase(context))
        val cookies = mutableListOf<String?>()
        // The status the fake endpoint returns. It is read at each call, so changing it affects
        // only later requests.
        var code = 200
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(sessions))
            .addInterceptor(UnauthorizedInterceptor(sessions, prefs, applicationScope))
            .addInterceptor { chain ->
                cookies += chain.request().header("Cookie")
                // Ends the chain without any network call, always with an empty JSON object as the
                // body.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-").body("{}".toResponseBody()).build()
            }.build()
        // Closing releases the response body; the response itself is not inspected.
        fun call() = client.newCall(Request.Builder().url("https://api.example/user").build()).execute().close()

        // No session exists yet, so the first recorded cookie is null.
        call()
        sessions.getSession("tok-1")
        runBlocking { prefs.saveUser(UserData(id = 5, name = "Mona", accessToken = "tok-1")) }
        call()
        code = 401
        // The 401 call still carries the token, because the cookie is added before the response is
        // seen.
        call()

        assertEquals(listOf(null, "access_token=tok-1", "access_token=tok-1"), cookies)
        // The session is cleared in the data store, off this thread.
        for (step in 1..500) if (sessions.session.value.accessToken.isNotEmpty()) Thread.sleep(20)
        // Reached once the token is empty or after the polling limit of 500 rounds × 20 ms, about
        // 10 s, whichever comes first.
        assertEquals("", sessions.session.value.accessToken)
        // first waits for a null user, and withTimeout fails the test after 10 000 ms if the
        // sign-out never reaches the data store.
        assertEquals(null, runBlocking { withTimeout(10_000) { prefs.observeData().first { it == null } } })
    }
}
