/*
 * Runs MainActivity end to end under Robolectric with native graphics. Each test swaps the app's
 * shared OkHttpClient for one whose interceptor answers the listings' search requests with fixed
 * JSON and passes every other request on. It reads the Compose semantics tree under the decor
 * view, taps nodes by their text through their OnClick action, and uses within() to wait for work
 * done on other threads. In finally, each test puts the original client back, closes the activity
 * and drains the main looper, so the next test starts from the app's own wiring.
 */
package app.dispatch

import brarotia.brarotia_egypt.recordAnalytics
import android.os.Bundle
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
import app.analytics.AnalyticsLogger
import app.core.Dependencies
import app.core.InterstitialLoadCallback
import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import brarotia.brarotia_egypt.BrarotiaApplication
import brarotia.brarotia_egypt.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.core.AppPreferences
import app.dto.UserData
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.room.Room
import app.catalog.db.MetricDao
import app.database.DatabaseHolder
import core.database.db.AppDatabase
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import data.serialization.SearchSerializer
import kotlinx.serialization.json.Json
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// A tap on a listing of the used-cars tab (the played search answers with one Kia) goes through the
// search-result click (PlacementBlock kind 0): the interstitial is asked for that listing, and the
// listing's details page opens on the root controller.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListingDestinationTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun aTappedListingGoesThroughTheInterstitialToItsDetails() {
        // Casts the generated component to Dependencies to reach the same providers the app reads
        // its clients from.
        val deps = ApplicationProvider.getApplicationContext<BrarotiaApplication>().componentHolder.generatedComponent() as Dependencies
        val clients = deps.okHttpClientProvider
        // The provider's private instance field is written by reflection so the app picks up the
        // wrapped client; finally writes the original back.
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        // get() runs on Dispatchers.IO, off the main thread.
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        val hit = """{"_source":{"id":31,"listing_id":31,"title":"Kia Rio 2019","make":{"label":"Kia","value":"Kia"}}}"""
        // newBuilder keeps the original client's settings; only paths ending in _msearch get the
        // canned answer, and everything else goes on through proceed.
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            if (!request.url.encodedPath.endsWith("_msearch")) chain.proceed(request)
            else Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("-")
                .body("""{"responses":[{"hits":{"total":{"value":1},"hits":[$hit]}}]}""".toResponseBody("application/json".toMediaType())).build()
        }.build())
        val remote = FirebaseRemoteConfig.getInstance()
        // Sets the default so the flag lists this country, making the first tap go through the
        // interstitial.
        remote.setDefaultsAsync(mapOf("interstitial_ads_enabled" to "EG"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Advances the main looper 200 ms, forces a measure and layout, then reads the merged
        // semantics nodes.
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The !! fails the test if no Compose root is attached under the decor view.
            return composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        // Matches the start of the joined text, so a node that merges more text after the label
        // still counts; only clickable nodes qualify.
        fun node(starts: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.startsWith(starts) == true && SemanticsActions.OnClick in it.config }
        // Tries up to 50 reads, each idling 200 ms, because the tab appears only after some
        // frames; the first match is clicked and the loop stops.
        for (step in 1..50) node("Used cars")?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); break }
        // Not asserted here; the !! on the next lookup of the same text fails if the listing never
        // appeared.
        within { node("Kia Rio 2019") != null }
        // Clears the log so the targeting line read below can only come from this tap.
        ShadowLog.reset()
        node("Kia Rio 2019")!!.config[SemanticsActions.OnClick].action!!.invoke()
        nodes()
        try {
            // The first targeting line logged after the tap must carry the listing's make as a
            // key-value pair.
            val targeting = ShadowLog.getLogsForTag("InterstitialAdManager").map { it.msg }.firstOrNull { it.startsWith("Targeting: ") }
            assertTrue(targeting.toString(), targeting?.contains("brarotia_make=Kia") == true)
            // The details destination is now on top of the root controller's back stack.
            assertTrue(activity.navHostHolder.navHostController.currentBackStackEntry!!.destination.route!!.contains("DetailScreenBaseRoute"))
            // With an ad loaded but the country no longer listed, a tap opens the details without it.
            activity.navHostHolder.navHostController.popBackStack()
            remote.setDefaultsAsync(mapOf("interstitial_ads_enabled" to ""))
            // Hands a loaded ad straight to the load callback, with a show() that does nothing.
            // The second tap then has an ad ready, but the emptied country list must still send it
            // to the details without showing the ad.
            InterstitialLoadCallback(activity.getViewModel().interstitialManager!!).onAdLoaded(object : AdManagerInterstitialAd() {
                override var fullScreenContentCallback: FullScreenContentCallback? = null
                override fun show(activity: Activity) {}
            })
            node("Kia Rio 2019")!!.config[SemanticsActions.OnClick].action!!.invoke()
            nodes()
            assertTrue(activity.navHostHolder.navHostController.currentBackStackEntry!!.destination.route!!.contains("DetailScreenBaseRoute"))
        } finally {
            // Runs even when an assertion fails, so the flag, the client and the activity never
            // leak into another test.
            remote.setDefaultsAsync(mapOf("interstitial_ads_enabled" to ""))
            instance.set(clients, client)
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // A listing's WhatsApp and call (its number in the contact sheet) count as leads of the search
    // (the WhatsApp entity's view and lead, the phone's lead) and open the chat and the dialer; opening
    // the contact sheet counts the phone's view and logs phone_view.
    @Test
    fun aListingsChatAndCallCountAsLeadsOfTheSearch() {
        // An in-memory database placed in DatabaseHolder, so the counted views and leads land in a
        // throwaway store; finally clears it again.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).build()
        DatabaseHolder.database = db
        // Records each analytics event as "event page_type listing_id", for example "phone_view
        // searchresults 31".
        val events = recordAnalytics { event, params -> "$event ${params.getString("page_type")} ${params.getString("listing_id")}" }
        // This listing has WhatsApp and both contact numbers; the returned lambda restores the
        // client.
        val restore = playSearch("""{"_source":{"id":31,"listing_id":31,"title":"Kia Rio 2019","has_whatsapp":{"slug":"yes"},"contact_details":{"mobile":"01001234567","whatsapp":"201001234567"}}}""")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The contact sheet is a dialog with its own window, so its decor view is searched too
            // while it is showing.
            val roots = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
            return roots.mapNotNull { composeRoot(it) }.flatMap { it.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        }
        // Exact text match; lastOrNull prefers nodes found later, and the dialog's nodes come
        // after the activity's.
        fun node(text: String) = nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text && SemanticsActions.OnClick in it.config }
        // Reads the stored leads as (entity, source) pairs in the order the DAO returns them.
        val leads = { runBlocking { MetricDao(db).getLeads() }.map { it.metricEntity to it.metricSource } }
        try {
            for (step in 1..50) node("Used cars")?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); break }
            within { node("WhatsApp") != null }
            node("WhatsApp")!!.config[SemanticsActions.OnClick].action!!.invoke()
            // nextStartedActivity takes the intent the tap started; its data is the chat link
            // built from the listing's whatsapp number.
            assertEquals("https://wa.me/201001234567", shadowOf(activity).nextStartedActivity?.data.toString())
            within { leads().isNotEmpty() }
            // A single lead: the WhatsApp entity from the search source.
            assertEquals(listOf(MetricEntityEnum.WHATSAPP to MetricSourceEnum.SEARCH), leads())
            node("01001234567")!!.config[SemanticsActions.OnClick].action!!.invoke()
            for (step in 1..50) if (ShadowDialog.getLatestDialog()?.isShowing == true) break
            val views = { runBlocking { MetricDao(db).getImpressions() }.map { it.metricEntity to it.metricSource } }
            // within returns the final check, so this fails after its 10 s deadline if the phone
            // view was never stored.
            assertTrue(within { MetricEntityEnum.PHONE to MetricSourceEnum.SEARCH in views() })
            assertTrue(events.toString(), "phone_view searchresults 31" in events)
            // The same text now also appears in the sheet, and lastOrNull picks the sheet's copy,
            // whose tap starts the dialer.
            node("01001234567")!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals("tel:01001234567", shadowOf(activity).nextStartedActivity?.data.toString())
            within { leads().size > 1 }
            // More than one lead by now, and the newest is the phone's from the search.
            assertEquals(MetricEntityEnum.PHONE to MetricSourceEnum.SEARCH, leads().last())
        } finally {
            restore()
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
            DatabaseHolder.database = null
        }
    }

    // A listing whose seller takes no WhatsApp (its has_whatsapp option is "no") has no WhatsApp
    // button, though its contact has a WhatsApp number (as the home's cards).
    @Test
    fun aListingWithoutWhatsAppHasNoWhatsAppButton() {
        // The has_whatsapp slug "no" is the only difference from the listing with the button; its
        // whatsapp number is still present.
        val restore = playSearch("""{"_source":{"id":31,"listing_id":31,"title":"Kia Rio 2019","has_whatsapp":{"slug":"no"},"contact_details":{"mobile":"01001234567","whatsapp":"201001234567"}}}""")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun node(text: String): SemanticsNode? {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return composeRoot(controller.get().window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .lastOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text && SemanticsActions.OnClick in it.config }
        }
        try {
            for (step in 1..50) node("Used cars")?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); break }
            // Waiting for the number first proves the card is drawn, so the missing button below
            // is not just an unfinished load.
            assertTrue(within { node("01001234567") != null })
            assertEquals(null, node("WhatsApp"))
        } finally {
            restore()
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // The header's "N results" is the search's own total (page 1's, with every filter), grouped in
    // thousands, not the count of the choices and cars alone (asked apart, through _search); one is "1 result".
    @Test
    fun theHeaderCountsTheSearchsTotal() = assertEquals(listOf(true, false), header(1234, 5, "1,234 results", "5 results"))

    /**
     * For a total of 1, the header must read "1 result" rather than "1 results".
     */
    @Test
    fun aSingleResultIsCountedInTheSingular() = assertEquals(listOf(true), header(1, null, "1 result"))

    // Whether the listings' header shows each of [texts] (the first waited for) with the search's [total].
    private fun header(total: Int, count: Int?, vararg texts: String): List<Boolean> {
        // [total] goes into the _msearch answer and [count] into the plain _search answer, which
        // is answered only when non-null.
        val restore = playSearch("""{"_source":{"id":31,"listing_id":31,"title":"Kia Rio 2019"}}""", total, count)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun node(text: String): SemanticsNode? {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // Compares each annotated string on its own instead of the joined text, so a node
            // holding several texts still matches one of them.
            return composeRoot(controller.get().window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .lastOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        }
        try {
            for (step in 1..50) node("Used cars")?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); break }
            // Waits only for the first text; the others are checked once after it, for example
            // [true, false] for a total of 1234 and a count of 5.
            within { node(texts[0]) != null }
            return texts.map { node(it) != null }
        } finally {
            restore()
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // On a tall screen, whose list shows more than the last five listings at once, scrolling to the end of the
    // first page asks the next one (its first query from 5).
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h1400dp")
    fun theListsEndAsksTheNextPageOnATallScreen() {
        // Every _msearch answer holds the same 40 hits whatever page is asked, and the total of
        // 100 leaves more pages to fetch.
        val hits = (1..40).joinToString { """{"_source":{"id":$it,"listing_id":$it,"title":"Car $it"}}""" }
        // Synchronized because the interceptor adds to it on OkHttp's threads while the test reads
        // it on the main thread.
        val asked = java.util.Collections.synchronizedList(mutableListOf<String>())
        val deps = ApplicationProvider.getApplicationContext<BrarotiaApplication>().componentHolder.generatedComponent() as Dependencies
        val clients = deps.okHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            if (!request.url.encodedPath.endsWith("_msearch")) chain.proceed(request)
            else {
                // Copies the request body into an okio Buffer to read it as text without sending
                // it anywhere.
                asked += okio.Buffer().also { request.body!!.writeTo(it) }.readUtf8()
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("-")
                    .body("""{"responses":[{"hits":{"total":{"value":100},"hits":[$hits]}}]}""".toResponseBody("application/json".toMediaType())).build()
            }
        }.build())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return composeRoot(controller.get().window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun node(text: String) = nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text && SemanticsActions.OnClick in it.config }
        try {
            for (step in 1..50) node("Used cars")?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); break }
            assertTrue(within { node("Car 1") != null })
            // The listings' list is the node that can both scroll to an index and reports a
            // vertical scroll range.
            val list = nodes().first { SemanticsActions.ScrollToIndex in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
            // Index 40 lies at or past the end of the 40 loaded items, which should make the list
            // ask for more.
            list.config[SemanticsActions.ScrollToIndex].action!!.invoke(40)
            assertTrue(within { asked.any { "\"from\":5," in it } })
        } finally {
            instance.set(clients, client)
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // A pull on the listings (dragged down at their top) asks their first page again, as the first commit's
    // results list, drawn in a pull-to-refresh container over the screen's refreshListings, does.
    @Test
    fun aPullAsksTheListingsFirstPageAgain() {
        // Atomic because the seen callback runs on OkHttp's threads; it counts request bodies that
        // ask from offset 0.
        val firstPages = java.util.concurrent.atomic.AtomicInteger()
        val restore = playSearch("""{"_source":{"id":31,"listing_id":31,"title":"Kia Rio 2019"}}""") { if ("\"from\":0," in it) firstPages.incrementAndGet() }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val decor = controller.get().window.decorView
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return composeRoot(decor)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun node(text: String) = nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text && SemanticsActions.OnClick in it.config }
        try {
            for (step in 1..50) node("Used cars")?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); break }
            assertTrue(within { node("Kia Rio 2019") != null })
            // The opening's first pages all asked (the list's, the listings' refresh, the home's used cars)
            var asked = -1
            // Repeats until the count stops changing across a 500 ms real sleep, so first-page
            // requests from the opening are not counted as the pull's.
            while (asked != firstPages.get()) { asked = firstPages.get(); Thread.sleep(500); nodes() }
            // The list's window bounds give the touch points: the horizontal centre and 10 px
            // below its top edge.
            val list = nodes().first { SemanticsActions.ScrollToIndex in it.config }.boundsInWindow
            val x = list.center.x
            val start = android.os.SystemClock.uptimeMillis()
            // Every event shares the down time start; a 10 px offset keeps the press inside the
            // list at its top.
            decor.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, x, list.top + 10, 0))
            for (step in 1..20) {
                // Twenty moves of 30 px, 16 ms apart, drag from top+40 to top+610, and the looper
                // is idled after each so the pull can follow.
                decor.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + step * 16L, android.view.MotionEvent.ACTION_MOVE, x, list.top + 10 + step * 30, 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            }
            // Releasing at top+610 at 340 ms, past the last move, lets the pull trigger its
            // refresh.
            decor.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 340, android.view.MotionEvent.ACTION_UP, x, list.top + 610, 0))
            // Needs strictly more first-page requests than the settled count taken before the
            // drag.
            assertTrue(within { firstPages.get() > asked })
        } finally {
            restore()
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // Answers the listings' search (the unsigned client's _msearch) with [hit] and [total] (its body handed to [seen]), and a
    // plain _search with [count] hits when given; gives back the restore of the client.
    private fun playSearch(hit: String, total: Int = 1, count: Int? = null, seen: (String) -> Unit = {}): () -> Unit {
        // Swaps the client the same way as the first test; the lambda returned at the end is the
        // only way back to the original.
        val deps = ApplicationProvider.getApplicationContext<BrarotiaApplication>().componentHolder.generatedComponent() as Dependencies
        val clients = deps.okHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            // Checked before _msearch, and ending with "/_search" excludes "/_msearch" because of
            // the "m", so each path gets its own answer.
            if (count != null && request.url.encodedPath.endsWith("/_search")) Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("-")
                .body("""{"hits":{"total":{"value":$count},"hits":[]}}""".toResponseBody("application/json".toMediaType())).build()
            else if (!request.url.encodedPath.endsWith("_msearch")) chain.proceed(request)
            else Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("-")
                .body("""{"responses":[{"hits":{"total":{"value":$total},"hits":[$hit]}}]}""".toResponseBody("application/json".toMediaType()))
                .build().also { seen(okio.Buffer().also { request.body!!.writeTo(it) }.readUtf8()) }
        }.build())
        // Tests call this in finally, so the original client comes back even when an assertion
        // fails.
        return { instance.set(clients, client) }
    }

    // Signed out, a listing's heart opens the login (MultiLambda kind 0) instead of asking the
    // server to toggle it, and the listing is toggled once signed in.
    @Test
    fun aSignedOutHeartOpensTheLogin() {
        val deps = ApplicationProvider.getApplicationContext<BrarotiaApplication>().componentHolder.generatedComponent() as Dependencies
        // Both the plain and the client providers are wrapped, so a toggle request through either
        // of them is recorded.
        val clients = listOf(deps.okHttpClientProvider, deps.clientOkHttpClientProvider)
        // The field is looked up on the first provider's class and written on both, so both
        // providers must be of that class.
        val instance = clients[0].javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val originals = clients.map { runBlocking(Dispatchers.IO) { it.get() as OkHttpClient } }
        val asked = java.util.Collections.synchronizedList(mutableListOf<String>())
        val hit = """{"_source":{"id":31,"listing_id":31,"title":"Kia Rio 2019"}}"""
        clients.zip(originals).forEach { (provider, client) ->
            instance.set(provider, client.newBuilder().addInterceptor { chain ->
                val request = chain.request()
                // Records every path from both clients, including the ones passed on, so a toggle
                // request can be searched for later.
                asked += request.url.encodedPath
                if (!request.url.encodedPath.endsWith("_msearch")) chain.proceed(request)
                else Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("-")
                    .body("""{"responses":[{"hits":{"total":{"value":1},"hits":[$hit]}}]}""".toResponseBody("application/json".toMediaType())).build()
            }.build())
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun node(text: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text && SemanticsActions.OnClick in it.config }
        try {
            for (step in 1..50) node("Used cars")?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); break }
            // Waits for the heart glyph of the played listing to be drawn and clickable.
            within { node("♡") != null }
            node("♡")!!.config[SemanticsActions.OnClick].action!!.invoke()
            // Five 200 ms reads give the navigation to the login time to settle before the route
            // is checked.
            for (step in 1..5) nodes()
            assertTrue(activity.navHostHolder.navHostController.currentBackStackEntry!!.destination.route!!.contains("LoginRoute"))
            // Signed out, no path ending in favorites/toggle went out through either client.
            assertTrue(asked.none { it.endsWith("favorites/toggle") })
            // Signed in (off the main thread) and back on the listings, the kept listing is toggled.
            val preferences = deps.appPreferences.get() as AppPreferences
            // The view model's start job must finish before the user is saved, or the save could
            // race the app's start-up.
            val start = activity.getViewModel().start
            val saving = CoroutineScope(Dispatchers.IO).launch { start.join(); preferences.saveUser(UserData(id = 7, name = "Test", accessToken = "token")) }
            // Waits both for the save to finish and for the user manager to report ready.
            within { saving.isCompleted && activity.getViewModel().userManager.isReady() }
            // Popping the login returns to the listings, where the kept heart tap is expected to
            // send the toggle.
            activity.navHostHolder.navHostController.popBackStack()
            assertTrue(within { asked.any { it.endsWith("favorites/toggle") } })
        } finally {
            // Resets the preferences on IO and waits, so the signed-in user does not carry into
            // other tests.
            val resetting = CoroutineScope(Dispatchers.IO).launch { (deps.appPreferences.get() as AppPreferences).resetPreferences() }
            within { resetting.isCompleted }
            // The same reflected field puts each original client back into its own provider.
            clients.zip(originals).forEach { (provider, client) -> instance.set(provider, client) }
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // Waits in real time, the main looper running, for what OkHttp's and the database's threads deliver.
    private fun within(done: () -> Boolean): Boolean {
        // Gives a 10 s real-time deadline; each round idles the looper 100 ms and sleeps 20 ms, so
        // other threads get time to deliver.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        // Checks once more after the loop, so a condition met at the deadline still returns true.
        return done()
    }

    /**
     * Depth-first search that returns the first view acting as a Compose root, or null when the
     * tree has none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
