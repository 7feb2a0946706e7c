/*
 * Runs ApiCaller on requests given as lambdas that return Retrofit Responses, with a
 * NetworkMonitor reading Robolectric's ConnectivityManager. The scope handed to both decides the
 * monitor's state: a scope whose Job is already cancelled never runs the monitor's work, leaving
 * it online, while Dispatchers.Unconfined starts that work at once against the connectivity the
 * test set just before. The tests cover the flow form, refusal while offline, the default
 * network's callbacks, observeRequest's retries, and which thrown failures reach the
 * AnalyticsLogger.
 */
package core.network.error

import android.app.Application
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.result.Error
import app.result.Loading
import app.result.Success
import core.errors.NoInternetException
import core.errors.ResponseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

// The flow form of a request: Loading, then the request's one Result; offline, nothing is sent.
// The default network's callbacks turn requests on and off.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiCallerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    // A scope that never runs its work keeps isOnline at its starting value (true).
    private fun caller(scope: CoroutineScope) =
        ApiCaller(NetworkMonitor(context, scope), scope, Dispatchers.Unconfined) { throw UnsupportedOperationException() }

    @Test
    fun flowGivesLoadingThenTheResult() = runBlocking {
        // The Job is cancelled before use, so the monitor's work never starts.
        val online = caller(CoroutineScope(Job().apply { cancel() }))
        // toList collects both items: Loading, then Success wrapping the body "ok".
        assertEquals(listOf(Loading, Success("ok")), online.executeAsFlow { Response.success("ok") }.toList())
        val refused = online.executeAsFlow {
            Response.error<String>(422, """{"success":false,"errors":["Bad token"]}""".toResponseBody())
        }.toList()
        // A 422 whose body lists errors ends as an Error at index 1 holding a ResponseException
        // whose message is the listed text "Bad token".
        assertEquals("Bad token", ((refused[1] as Error).exception as ResponseException).message)
    }

    @Test
    fun offlineSendsNothing() = runBlocking {
        var sent = false
        // No network: the connectivity service has no active one.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = caller(CoroutineScope(Dispatchers.Unconfined))
        val results = offline.executeAsFlow { sent = true; Response.success("ok") }.toList()
        assertTrue((results[1] as Error).exception is NoInternetException)
        // The request lambda never ran, so no request was sent.
        assertTrue(!sent)
    }

    @Test
    fun theDefaultNetworkTurnsRequestsOnAndOff() = runBlocking {
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        val caller = caller(CoroutineScope(Dispatchers.Unconfined))
        // A shadow network with id 1, handed to every registered callback.
        val network = ShadowNetwork.newInstance(1)
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        // execute returns the Result directly rather than a flow, so no Loading comes first.
        assertEquals(Success("ok"), caller.execute { Response.success("ok") })
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        // After onLost the same caller refuses again with NoInternetException.
        assertTrue((caller.execute { Response.success("ok") } as Error).exception is NoInternetException)
    }

    // The start's catalogue sync and metrics upload (observeRequest): a network failure is tried
    // twice more, then ends as NoInternetException; a refused answer is not tried again.
    @Test
    fun observeRequestRetriesNetworkFailuresTwice() = runBlocking {
        // A cancelled scope keeps the caller online for all three cases.
        val caller = caller(CoroutineScope(Job().apply { cancel() }))
        var calls = 0
        // Calls 1 and 2 throw and call 3 succeeds, so two retries are enough to reach the body
        // "ok".
        assertEquals("ok", caller.observeRequest { if (++calls < 3) throw IOException("reset") else Response.success("ok") }.single())
        calls = 0
        // Three failing calls, the first try and two retries, end as NoInternetException rather
        // than the IOException itself.
        val failed = runCatching { caller.observeRequest { calls++; throw IOException("reset") }.single() }
        assertTrue(failed.exceptionOrNull() is NoInternetException)
        assertEquals(3, calls)
        calls = 0
        // An HTTP error is not retried: one call, with the message "HTTP 422" and nothing taken
        // from the empty JSON body.
        val refused = runCatching { caller.observeRequest { calls++; Response.error<String>(422, "{}".toResponseBody()) }.single() }
        assertEquals("HTTP 422", refused.exceptionOrNull()?.message)
        assertEquals(1, calls)
    }

    // A request that throws comes back as its Error; only failures other than the network's reach
    // the error log.
    @Test
    fun aThrowingRequestIsAnErrorAndOnlyNonNetworkFailuresAreLogged() = runBlocking {
        val logged = mutableListOf<Throwable>()
        val idle = CoroutineScope(Job().apply { cancel() })
        // A logger that records only logError; the other members do nothing.
        val caller = ApiCaller(NetworkMonitor(context, idle), idle, Dispatchers.Unconfined) {
            object : AnalyticsLogger {
                override fun logCountry(name: String) {}
                override fun logError(throwable: Throwable) { logged += throwable }
                override fun logEvent(params: Bundle, event: String) {}
                override fun setUserId(id: Int) {}
                override fun trackUtmParameters(url: String) {}
            }
        }
        val broken = IllegalStateException("bad body")
        // === checks that the Error holds the thrown object itself, not a wrapper.
        assertTrue((caller.execute { throw broken } as Error).exception === broken)
        assertTrue((caller.execute { throw SocketTimeoutException() } as Error).exception is SocketTimeoutException)
        // Only the IllegalStateException was logged; the SocketTimeoutException came back as an
        // Error but was never logged.
        assertEquals(listOf<Throwable>(broken), logged)
    }
}
