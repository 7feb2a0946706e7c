package app.core

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import app.config.AppConfigurationProvider
import app.dispatch2.MaintenanceLogsRoute
import app.dto.UserData
import brarotia.brarotia_egypt.MainActivity
import java.time.Duration
import listingdetail.DetailScreenBaseRoute
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// The app's links, opened as MainActivity's intent: a password-reset link opens the reset screen
// once (back on the main screen it is not opened again); a link to the user's ads, with no user
// signed in, opens the login that goes on to my ads (ListingsNavigator); a listing's link opens its
// details page (MainScreen over handleDeepLink's detail id); the imported-cars and saved-cars links
// open the listings of imported cars and the login for saved ads (over its navigation target).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLinksTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun aResetLinkOpensTheResetScreenOnce() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("carmarket://link/api/surge/auth/password/edit?token=reset-7"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val root = composeRoot(controller.get().window.decorView)!!
        fun texts() = texts(root)
        fun waitFor(text: String): List<String> {
            var labels = emptyList<String>()
            within { labels = texts(); text in labels }
            return labels
        }
        assertTrue(waitFor("Choose a new password").toString(), "Choose a new password" in texts())
        controller.get().navHostHolder.navHostController.popBackStack()
        assertTrue(waitFor("Account").toString(), "Account" in texts() && "Choose a new password" !in texts())
        // Destroying the activity cancels the token check's work while the looper still runs, so
        // nothing is left for the tests that follow.
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMyAdsLinkSignedOutOpensTheLoginForMyAds() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carmarket.example/en/listings"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun texts() = texts(root)
        within { "Log in or sign up" in texts() }
        assertTrue(texts().toString(), "Log in or sign up" in texts())
        val entry = activity.navHostHolder.navHostController.currentBackStackEntry!!
        assertEquals("myListing", entry.arguments?.getString("postLoginRoute"))
        assertEquals(null, activity.getViewModel().myListingsFlow.value)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aListingLinkOpensItsDetailsPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carmarket.example/en/used-cars/1234567"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = controller.get()
        val nav = activity.navHostHolder.navHostController
        within {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            nav.currentDestination?.hasRoute<DetailScreenBaseRoute>() == true
        }
        assertEquals("1234567", nav.currentBackStackEntry!!.toRoute<DetailScreenBaseRoute>().id)
        assertEquals(null, activity.getViewModel().detailIdFlow.value)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A listing's link of another country's site (ksa.) switches the app to that country
    // (MainViewModel.changeCountry): its screens are built again for it, so back from the listing
    // the home offers that country's price ranges, not Egypt's under the new currency.
    @Test
    @Config(qualifiers = "w800dp") // wide enough for the home's search tabs to reach "Price ranges"
    fun anotherCountrysListingLinkBuildsTheScreensAgainForIt() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://ksa.carmarket.example/en/1234567"))
        val built = Robolectric.buildActivity(MainActivity::class.java, link)
        val started = built.get()
        val controller = built.setup()
        val first = started.getViewModel()
        val config = first.appConfigurationProvider
        // Until the country is applied: the activity is recreated (during setup or after it, as the
        // change's writes allow) on the listing, its view models dropped (a new main one is had).
        within {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            controller.get() !== started && runCatching { controller.get().navHostHolder.navHostController.currentDestination?.hasRoute<DetailScreenBaseRoute>() }.getOrNull() == true
        }
        val activity = controller.get()
        assertTrue(activity !== started && activity.getViewModel() !== first)
        assertEquals("SA", config.getCountryConfig().countryCode)
        activity.onBackPressedDispatcher.onBackPressed()
        val root = composeRoot(activity.window.decorView)!!
        fun node(label: String) = root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .lastOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }
        within { texts(root); node("Price ranges") != null }
        node("Price ranges")!!.config[SemanticsActions.OnClick].action!!.invoke()
        within { "5,000 SAR" in texts(root) }
        val labels = texts(root)
        assertTrue(labels.toString(), "5,000 SAR" in labels && "200,000 SAR" !in labels)
        backToEgypt(config)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The same link while the login is over the main screen: the recreated activity keeps it, and
    // the listing opens once back on the main screen.
    @Test
    fun anotherCountrysListingLinkOverTheLoginOpensBackOnTheMainScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val started = controller.get()
        app.work.NavigationHelper.navigateToLogin(started.navHostHolder.navHostController, isMobileSignupAllowed = true)
        shadowOf(Looper.getMainLooper()).idle()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://ksa.carmarket.example/en/1234567")))
        within { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); controller.get() !== started }
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        fun destination() = activity.navHostHolder.navHostController.currentBackStackEntry
        within { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); destination()?.destination?.hasRoute<DetailScreenBaseRoute>() == true }
        assertEquals("1234567", destination()?.toRoute<DetailScreenBaseRoute>()?.id)
        backToEgypt(activity.getViewModel().appConfigurationProvider)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Back to Egypt, off the main thread, which an edit of the start may still need: in real time.
    private fun backToEgypt(config: AppConfigurationProvider) {
        val prefs = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
        val restoring = CoroutineScope(Dispatchers.IO).launch { prefs.saveSelectedCountry("EG"); config.refresh() }
        within { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); restoring.isCompleted }
        assertEquals("EG", config.getCountryConfig().countryCode)
    }

    // The site's imported-cars page, opened from outside the app, opens the listings searching for
    // imported cars (handleDeepLink's carmarket://listing?imported=true, the listings' "query").
    @Test
    fun anImportedCarsLinkOpensTheListingsOfImportedCars() = opensListingsCounting("https://www.carmarket.example/en/imported-car", "\"imported.value\"")

    // A site link whose second path filter is a fuel type (carmarket://listing/{one}/{two}) opens the
    // listings of that fuel type.
    @Test
    fun aFuelTypeLinkOpensTheListingsOfThatFuel() = opensListingsCounting("https://www.carmarket.example/en/car/all/diesel", "\"fuel_type.slug\":[\"diesel\"]")

    // The site's used-cars page with no filter in its path (carmarket://listing) opens the listings:
    // every search of theirs is counted, there being no filter to tell it by.
    @Test
    fun theCarsPageLinkOpensTheListings() = opensListingsCounting("https://www.carmarket.example/en/car", "\"track_total_hits\"")

    private fun opensListingsCounting(url: String, clause: String) {
        val clients = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies).okHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            if (!request.url.encodedPath.endsWith("_msearch")) return@addInterceptor chain.proceed(request)
            val body = okio.Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            // The filter options' aggregations go on unanswered here: the search offers its own fuel types
            if ("agg_field" in body) return@addInterceptor chain.proceed(request)
            val total = if (clause in body) 3 else 9
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("-")
                .body("""{"responses":[{"hits":{"total":{"value":$total},"hits":[]}}]}""".toResponseBody()).build()
        }.build())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val root = composeRoot(controller.get().window.decorView)!!
        within { texts(root).any { it.endsWith("3 results") } }
        assertTrue(texts(root).toString(), texts(root).any { it.endsWith("3 results") })
        assertEquals(null, controller.get().getViewModel().navigationTarget.value)
        instance.set(clients, client)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The site's saved-cars page, signed out, opens the login that goes on to the saved ads (the
    // main screen over handleDeepLink's navigation target).
    @Test
    fun aSavedCarsLinkSignedOutOpensTheLoginForSavedAds() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carmarket.example/car-selection"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val nav = controller.get().navHostHolder.navHostController
        fun route() = nav.currentBackStackEntry?.destination?.route.orEmpty()
        within { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); "LoginRoute" in route() }
        assertTrue(route(), "LoginRoute" in route())
        assertEquals("savedAd", nav.currentBackStackEntry?.arguments?.getString("postLoginRoute"))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A car's maintenance-services link (a push's deep link), for a signed-in user, opens that car's
    // logs: the main screen opens handleDeepLink's login link without "/login", the logs' own link.
    @Test
    fun aCarsServicesLinkSignedInOpensItsLogs() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
        val prefs = (app.generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
        val start = activity.getViewModel().start
        val saving = CoroutineScope(Dispatchers.IO).launch { start.join(); prefs.saveUser(UserData(id = 7, name = "Test", accessToken = "token")) }
        within { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); saving.isCompleted && activity.getViewModel().userManager.isReady() }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carmarket.example/en/maintenance-services?carId=12")))
        val nav = activity.navHostHolder.navHostController
        within { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); nav.currentDestination?.hasRoute<MaintenanceLogsRoute>() == true }
        assertEquals(12, nav.currentBackStackEntry?.arguments?.getInt("carId"))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A sign-in link's access token signs in with it: the token goes into the session store, so the
    // current user is asked carrying it (the access_token cookie), and that user is stored with it.
    // The start's clearing of the session store (MainViewModel.syncAndLoad) comes late here, as on a
    // busy machine: the link's token is kept after it, for this and later requests.
    @Test
    fun aSignInLinkSignsInWithItsToken() = signsInWithItsToken("https://www.carmarket.example/login?access_token=link-42")

    // A country's sign-in link opens the main screen anew and clears the session store for that
    // country (TokenRefreshHandler's syncAndLoad) before its token is kept.
    @Test
    fun aCountrysSignInLinkSignsInWithItsToken() = signsInWithItsToken("https://eg.carmarket.example/login?access_token=link-42")

    private fun signsInWithItsToken(url: String) {
        val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
        val clients = (app.generatedComponent() as Dependencies).clientOkHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        val cookies = java.util.concurrent.CopyOnWriteArrayList<String?>()
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            val current = chain.request().url.encodedPath.endsWith("surge/auth/current")
            if (current) cookies += chain.request().header("Cookie")
            val body = if (current) """{"success":true,"user":{"id":7,"name":"Link User","package_user":false,"email_verified":true,"mobile_verified":false}}""" else "{}"
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (current) 200 else 404)
                .message("-").body(body.toResponseBody()).build()
        }.build())
        val sessions = (app.generatedComponent() as Dependencies).sessionManager.get() as session2.SessionManager
        val late = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) =
                Dispatchers.IO.dispatch(context, Runnable { Thread.sleep(150); block.run() })
        }
        sessions.javaClass.getDeclaredField("coroutineContext").apply { isAccessible = true }.set(sessions, late)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val prefs = (app.generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
        fun user() = runBlocking { prefs.observeData().first() }
        within { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); user() != null }
        assertEquals(listOf<String?>("access_token=link-42"), cookies)
        // The store keeps the token for later requests: no clearing comes after it.
        Thread.sleep(1_000)
        assertEquals("link-42", sessions.session.value.accessToken)
        assertEquals("link-42", user()?.accessToken)
        assertEquals(7, user()?.id)
        instance.set(clients, client)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(root: ViewRootForTest): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
    }

    // Waits in real time (each look idles the main looper) for what the app's background threads deliver.
    private fun within(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
