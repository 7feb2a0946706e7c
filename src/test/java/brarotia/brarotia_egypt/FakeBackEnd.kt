package brarotia.brarotia_egypt

import android.os.Bundle
import android.os.Looper
import app.analytics.AnalyticsLogger
import java.util.Collections
import app.core.Dependencies
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The fake back end: the signed-in client (a DoubleCheck in the component) answers each request with
// `answer`'s status and body, on OkHttp's threads; the returned function puts the app's own client back.
fun answerRequests(answer: (Request) -> Pair<Int, String>): () -> Unit {
    val clients = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies).clientOkHttpClientProvider
    val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
    val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
    instance.set(clients, client.newBuilder().addInterceptor { chain ->
        val (code, body) = answer(chain.request())
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-").body(body.toResponseBody()).build()
    }.build())
    return { instance.set(clients, client) }
}

// MainActivity started over the fake back end; afterwards the app's own client again and the activity closed.
fun withFakeBackEnd(answer: (Request) -> Pair<Int, String>, block: (ActivityController<MainActivity>) -> Unit) {
    val restore = answerRequests(answer)
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    try {
        block(controller)
    } finally {
        restore()
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

// The app's analytics logger (a DoubleCheck in the component) swapped, before the activity is built, for one
// that records each event as [describe] writes it (null: not recorded), from any thread.
fun recordAnalytics(describe: (event: String, params: Bundle) -> String?): MutableList<String> {
    val deps = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies
    val events = Collections.synchronizedList(mutableListOf<String>())
    deps.analyticsLogger.javaClass.getDeclaredField("instance").apply { isAccessible = true }.set(deps.analyticsLogger, object : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) { describe(event, params)?.let { events += it } }
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    })
    return events
}
