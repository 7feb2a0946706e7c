package app.dispatch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.core.Dependencies
import brarotia.brarotia_egypt.BrarotiaApplication
import brarotia.brarotia_egypt.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

// A tap on a listing of the used-cars tab (the played search answers with one Kia) goes through the
// search-result click (PlacementBlock kind 0): the interstitial is asked for that listing, and the
// listing's details page opens on the root controller.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListingDestinationTest {
    @Test
    fun aTappedListingGoesThroughTheInterstitialToItsDetails() {
        val deps = ApplicationProvider.getApplicationContext<BrarotiaApplication>().componentHolder.generatedComponent() as Dependencies
        val clients = deps.okHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        val hit = """{"_source":{"id":31,"listing_id":31,"title":"Kia Rio 2019","make":{"label":"Kia","value":"Kia"}}}"""
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            if (!request.url.encodedPath.endsWith("_msearch")) chain.proceed(request)
            else Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("-")
                .body("""{"responses":[{"hits":{"total":{"value":1},"hits":[$hit]}}]}""".toResponseBody("application/json".toMediaType())).build()
        }.build())
        val remote = FirebaseRemoteConfig.getInstance()
        remote.setDefaultsAsync(mapOf("interstitial_ads_enabled" to "EG"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun node(starts: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.startsWith(starts) == true && SemanticsActions.OnClick in it.config }
        for (step in 1..50) node("Used cars")?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); break }
        for (step in 1..50) if (node("Kia Rio 2019") != null) break
        ShadowLog.reset()
        node("Kia Rio 2019")!!.config[SemanticsActions.OnClick].action!!.invoke()
        nodes()
        try {
            val targeting = ShadowLog.getLogsForTag("InterstitialAdManager").map { it.msg }.firstOrNull { it.startsWith("Targeting: ") }
            assertTrue(targeting.toString(), targeting?.contains("brarotia_make=Kia") == true)
            assertTrue(activity.navHostHolder.navHostController.currentBackStackEntry!!.destination.route!!.contains("DetailScreenBaseRoute"))
        } finally {
            remote.setDefaultsAsync(mapOf("interstitial_ads_enabled" to ""))
            instance.set(clients, client)
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
