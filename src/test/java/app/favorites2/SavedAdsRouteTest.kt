package app.favorites2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.room.Room
import app.catalog.db.MetricDao
import app.database.DatabaseHolder
import core.database.db.AppDatabase
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import data.serialization.SearchSerializer
import kotlinx.serialization.json.Json
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.core.Dependencies
import app.dto.UserData
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import brarotia.brarotia_egypt.MainActivity
import brarotia.brarotia_egypt.legible
import favorite.SavedAdRoute
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState
import brarotia.brarotia_egypt.legible

// The More screen's saved-ads entry opens SavedAdRoute only for a signed-in user (a signed-out
// one goes to the login), so the test navigates there on the root controller as the entry does.
// Its cards and messages are legible.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavedAdsRouteTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun savedAdRouteShowsTheFavouritesScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun texts(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        for (step in 1..50) if ("Account" in texts()) break
        assertFalse("Saved ads" in texts())
        activity.navHostHolder.navHostController.navigate(SavedAdRoute)
        var labels = emptyList<String>()
        for (step in 1..50) {
            labels = texts()
            if ("Saved ads" in labels) break
        }
        assertTrue(labels.toString(), "Saved ads" in labels)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A saved ad's WhatsApp shows, as on the listings' and the home's cards, only for a seller who
    // takes it (has_whatsapp "yes"), though both sellers' contacts hold a number.
    @Test
    fun aSavedAdsWhatsAppShowsOnlyWhenTheSellerTakesIt() = withSavedAds { _, labels ->
        assertEquals(labels().toString(), 1, labels().count { it.first == "WhatsApp" })
    }

    // A saved ad's card and the message of its removal (its heart) are legible on their fills.
    @Test
    fun aSavedAdsCardAndItsRemovalAreLegible() = withSavedAds { activity, labels ->
        val root = activity.window.decorView
        fun node(text: String) = composeRoot(root)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        assertTrue(legible(root, node("Kia Rio 2019")))
        labels().first { it.first == "♥" }.second()
        val end = System.currentTimeMillis() + 10_000 // the removal is answered off the main thread: wait in real time
        while ("Removed from favorites" !in labels().map { it.first } && System.currentTimeMillis() < end) Unit
        labels() // past its fade-in
        assertTrue(legible(root, node("Removed from favorites")))
    }

    // A saved ad's phone opens the contact sheet and counts a view of the phone from the favourites,
    // as a listing's card does from the search.
    @Test
    fun aSavedAdsContactSheetCountsAViewOfThePhone() {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        DatabaseHolder.database = db
        try {
            withSavedAds { _, labels ->
                labels().first { it.first == "01007654321" }.second()
                val views = { runBlocking { MetricDao(db).getImpressions() }.map { it.metricEntity to it.metricSource } }
                val end = System.currentTimeMillis() + 10_000 // the view is stored off the main thread: wait in real time
                while (MetricEntityEnum.PHONE to MetricSourceEnum.FAVORITES !in views() && System.currentTimeMillis() < end) labels()
                assertTrue(views().toString(), MetricEntityEnum.PHONE to MetricSourceEnum.FAVORITES in views())
            }
        } finally {
            DatabaseHolder.database = null
        }
    }

    // A failed load of the saved ads (the server's 500 with its error body) offers a Retry, which
    // asks for them again and shows them once the server answers.
    @Test
    fun aFailedLoadOffersARetryThatShowsTheSavedAds() {
        val failing = java.util.concurrent.atomic.AtomicBoolean(true)
        val asked = java.util.concurrent.atomic.AtomicInteger()
        withSavedAds({ asked.incrementAndGet(); failing.get() }) { _, labels ->
            fun within(done: () -> Boolean) { val end = System.currentTimeMillis() + 10_000; while (!done() && System.currentTimeMillis() < end) labels() }
            within { "Retry" in labels().map { it.first } }
            assertTrue(labels().toString(), "Retry" in labels().map { it.first })
            val before = asked.get()
            failing.set(false)
            labels().first { it.first == "Retry" }.second()
            within { labels().map { it.first }.containsAll(listOf("Fiat Tipo 2020", "Kia Rio 2019")) }
            assertTrue(labels().toString(), labels().map { it.first }.containsAll(listOf("Fiat Tipo 2020", "Kia Rio 2019")))
            assertFalse("Retry" in labels().map { it.first })
            assertTrue(asked.get() > before)
        }
    }

    // A signed-in user's saved ads (the feed plays two: a seller who takes WhatsApp and one who
    // does not), shown on SavedAdRoute; [check] gets the activity and the shown texts with their clicks.
    private fun withSavedAds(fails: (() -> Boolean)? = null, check: (MainActivity, () -> List<Pair<String, () -> Unit>>) -> Unit) {
        val deps = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies
        val clients = deps.clientOkHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            val body = if (chain.request().url.encodedPath.endsWith("/feed")) """{"listings": [
                {"id": 41, "listing_id": 41, "title": "Kia Rio 2019", "has_whatsapp": {"slug": "yes"}, "contact_details": {"mobile": "01001234567", "whatsapp": "201001234567"}},
                {"id": 42, "listing_id": 42, "title": "Fiat Tipo 2020", "has_whatsapp": {"slug": "no"}, "contact_details": {"mobile": "01007654321", "whatsapp": "201007654321"}}]}""" else "{}"
            if (chain.request().url.encodedPath.endsWith("/feed") && fails?.invoke() == true) Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("-")
                .body("""{"success": false, "errors": ["Saved ads are down"]}""".toResponseBody()).build()
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("-").body(body.toResponseBody()).build()
        }.build())
        val failing = fails != null
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun labels(): List<Pair<String, () -> Unit>> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            if (failing) root.view.requestLayout() // a list filled from another thread's answer is laid out at the next pass
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).mapNotNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.joinToString()
                    ?.let { it to { node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke(); Unit } }
            }
        }
        fun texts() = labels().map { it.first }
        // Waits in real time (10 s at most), the main looper running, for what the app's other threads deliver.
        fun within(done: () -> Boolean) { val end = System.currentTimeMillis() + 10_000; while (!done() && System.currentTimeMillis() < end) labels() }
        try {
            for (step in 1..50) if ("Account" in texts()) break
            // Every start clears the stored user, so the user signs in once the app is up (off the main thread).
            val prefs = deps.appPreferences.get() as AppPreferences
            val start = activity.getViewModel().start
            val saving = CoroutineScope(Dispatchers.IO).launch { start.join(); prefs.saveUser(UserData(id = 5, name = "Mona", mobile = "+201001112223", accessToken = "tok-5")) }
            within { saving.isCompleted && activity.getViewModel().userManager.isReady() }
            activity.navHostHolder.navHostController.navigate(SavedAdRoute)
            if (failing) return check(activity, ::labels)
            within {
                // The list, filled from another thread's answer, is laid out at the next layout pass.
                root.view.requestLayout()
                texts().containsAll(listOf("Fiat Tipo 2020", "Kia Rio 2019"))
            }
            assertTrue(texts().toString(), texts().containsAll(listOf("Fiat Tipo 2020", "Kia Rio 2019")))
            check(activity, ::labels)
        } finally {
            instance.set(clients, client)
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
