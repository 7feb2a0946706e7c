package app.checkout.nav

import brarotia.brarotia_egypt.withFakeBackEnd
import brarotia.brarotia_egypt.legible
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import accountsettings.AccountViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.MainRoute
import app.home.HomeViewModel
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.core.Dependencies
import app.core.NavActionHandler2
import app.dto.ContactDetails
import app.dto.ListingPermissions
import app.dto.MyListingDisposition
import app.dto.MyListingInfo
import app.dto.MyListingLocation
import app.dto.MyListingStatus
import app.dto.PostedBy
import app.dto.UserData
import app.listing3.PostAdViewModel
import androidx.lifecycle.viewModelScope
import app.postad.PostAdFormViewModel
import app.postad.emitPostAdSuccess
import app.postad.onIntent
import form.event.OnSubmit
import postlisting.filledForm
import kotlinx.coroutines.launch
import postlisting.PostListingRoute
import summary.ResultCountSummary
import app.mylisting.MyListingAdUiModel
import app.mylisting2.MyListingStatusState
import app.result.Success
import brarotia.brarotia_egypt.BrarotiaApplication
import brarotia.brarotia_egypt.MainActivity
import brarotia.brarotia_egypt.tabViewModels
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// A signed-in user (stored through the app's own AppPreferences) taps "My ads" on the More screen
// and gets MyListingRoute's screen: the root controller is on that route and the More screen is gone.
// A tap on a listed ad there opens the seller's own page of it (TelvoZaRoute); an upgrade applied there returns to my ads.
// A publishable ad shows its Publish button. A tapped status tab asks for its first page once.
// A seller's credits show. An ad edited from my ads and posted returns to that my ads. An ad's own page shows its price as my ads does.
// A session that ends on my ads (a 401 signs the user out) clears the ads it showed.
// The tabs and the snackbar are legible.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyAdsRouteTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun myAdsEntryOpensTheMyAdsScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun node(text: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        for (step in 1..50) node("Account")?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); break }
        // The main view model clears the stored user when the app starts, so the user signs in
        // once the app is up (its start, which clears it, done).
        assertTrue(within { activity.getViewModel().start.isCompleted })
        val app = ApplicationProvider.getApplicationContext<BrarotiaApplication>()
        val prefs = (app.componentHolder.generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
        // Saved off the main thread (a DataStore edit may need its looper), which keeps running meanwhile.
        val saving = CoroutineScope(Dispatchers.IO).launch { prefs.saveUser(UserData(id = 5, name = "Mona", mobile = "+201001112223", accessToken = "tok-5")) }
        // The More screen, composed signed out, shows the user once the stored user reaches it.
        // Its My ads tap reads the signed-in state of its own AccountViewModel (userFlow, from that view
        // model's own PreferenceBackedConfig, not the main view model's that the screen shows), which
        // may reach the user a little later: waited for too.
        assertTrue(within { saving.isCompleted && activity.getViewModel().userManager.isReady() && node("Log in or sign up") == null &&
            activity.tabViewModels<AccountViewModel>().firstOrNull()?.userFlow?.value == true })
        for (step in 1..50) {
            node("My ads")?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); break }
            nodes().firstOrNull { SemanticsActions.ScrollBy in it.config }?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f) }
        }
        var labels = emptyList<String>()
        for (step in 1..50) {
            labels = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            if ("My ads" in labels && "More on Brarotia" !in labels) break
        }
        assertTrue(labels.toString(), "My ads" in labels && "More on Brarotia" !in labels)
        assertTrue(activity.navHostHolder.navHostController.currentBackStackEntry!!.destination.route!!.contains("MyListingRoute"))
        // The ad is seeded through the route's own view model (the test has no network); a status
        // past its first page is not loaded again when the screen selects it.
        val navController = activity.navHostHolder.navHostController
        val viewModel = ViewModelProvider(navController.currentBackStackEntry!!)[PostAdViewModel::class.java]
        val status = MyListingStatus(1, "active", "Active", 1)
        val info = MyListingInfo(
            12, 34, 5, mutableListOf(), "https://example.com/ad/12", 450000, MyListingLocation(1, "Cairo", "cairo"), "", "sell",
            status, MyListingDisposition(1, "live", "Live", "", ListingPermissions(true, true, true, true, true, true, true), null),
            emptyList(), contactDetails = ContactDetails("Mona", "+201001112223"), postedBy = PostedBy(5, "Mona", ""),
            postedAt = "", createdAt = "", expiryDate = "", dynamicFields = emptyMap(),
        )
        val ad = MyListingAdUiModel(info, viewModel.appConfigProvider.getCountryConfig(), null, "en")
        val ads = SnapshotStateMap<String, MyListingStatusState>()
        ads["active"] = MyListingStatusState(Success(mutableStateListOf(ad)), page = 2, canPaginate = false)
        viewModel.setState(viewModel.getState().copy(selectedStatus = status, adsPerStatus = ads))
        // The list, composed from a state set outside a frame, is laid out at the next layout pass.
        nodes()
        root.view.requestLayout()
        for (step in 1..50) if (node("Publish") != null) break
        assertTrue(node("Publish") != null) // the seeded ad may be published
        for (step in 1..50) nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == ad.subtitle } }
            ?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); break }
        for (step in 1..50) if (node("Car details") != null) break
        assertTrue(navController.currentBackStackEntry!!.destination.route!!.contains("TelvoZaRoute"))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTappedStatusAsksForItsFirstPageOnce() {
        // The signed-in client answers the summary and the pages (none listed) and notes the pages asked.
        val pages = Collections.synchronizedList(mutableListOf<String>())
        val release = CountDownLatch(1)
        withBackEnd({ request ->
            val url = request.url
            if (url.encodedPath.endsWith("/listings") && url.queryParameter("per_page") == "10") pages += url.query!!
            // A draft page is held until the tap's effects have run.
            if ("status.slug]=draft" in url.query.orEmpty()) release.await(5, TimeUnit.SECONDS)
            val body = if (url.encodedPath.endsWith("/listings/summary")) {
                """{"summary": {"active": 1, "draft": 2}, "statuses_and_dispositions": [{"id": 1, "name": "Active", "slug": "active"}, {"id": 2, "name": "Draft", "slug": "draft"}]}"""
            } else """{"listings": [], "pagination": {"total_count": 2}}"""
            body
        }) { activity ->
            val root = composeRoot(activity.window.decorView)!!
            fun nodes(): List<SemanticsNode> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            }
            fun tab(name: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == name && SemanticsActions.OnClick in it.config }
            activity.navHostHolder.navHostController.navigate(MyListingRoute.INSTANCE)
            within { tab("Draft (2)") != null && pages.isNotEmpty() }
            tab("Draft (2)")!!.config[SemanticsActions.OnClick].action!!.invoke()
            for (step in 1..20) shadowOf(Looper.getMainLooper()).runOneTask()
            release.countDown()
            for (step in 1..5) nodes()
            within { pages.any { "status.slug]=draft" in it } } // asked on OkHttp's threads: waited for in real time
            assertEquals(1, pages.count { "status.slug]=draft" in it })
        }
    }

    // A summary that lists no status shows the retry (as the first commit's EmptyListingsError), not a
    // tab row without tabs (which threw).
    @Test
    fun noStatusesShowTheRetry() {
        withBackEnd({ request ->
            val body = if (request.url.encodedPath.endsWith("/listings/summary")) """{"summary": {}, "statuses_and_dispositions": []}"""
            else """{"listings": [], "pagination": {"total_count": 0}}"""
            body
        }) { activity ->
            fun retry() = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Retry" }
            activity.navHostHolder.navHostController.navigate(MyListingRoute.INSTANCE)
            assertTrue(within { retry() != null })
        }
    }

    // A failed load of the statuses (the server's 500 with its error body) shows the retry, which asks
    // again and shows the statuses' tabs and the first one's page once the server answers.
    @Test
    fun aFailedStatusLoadsRetryShowsTheTabs() {
        val clients = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies).clientOkHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        val failing = java.util.concurrent.atomic.AtomicBoolean(true)
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            val summary = chain.request().url.encodedPath.endsWith("/listings/summary")
            val (code, body) = when {
                summary && failing.get() -> 500 to """{"success": false, "errors": ["My ads are down"]}"""
                summary -> 200 to """{"summary": {"active": 0}, "statuses_and_dispositions": [{"id": 1, "name": "Active", "slug": "active"}]}"""
                else -> 200 to """{"listings": [], "pagination": {"total_count": 0}}"""
            }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-").body(body.toResponseBody()).build()
        }.build())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun node(text: String) = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        try {
            activity.navHostHolder.navHostController.navigate(MyListingRoute.INSTANCE)
            assertTrue(within { node("Retry") != null })
            failing.set(false)
            node("Retry")!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(within { node("Active (0)") != null && node("Retry") == null })
        } finally {
            instance.set(clients, client)
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // An empty Active tab offers "Post ad", which opens the post-ad flow.
    @Test
    fun anEmptyActiveTabsPostAdOpensThePostAdFlow() {
        withBackEnd({ request ->
            if (request.url.encodedPath.endsWith("/listings/summary")) """{"summary": {"active": 0}, "statuses_and_dispositions": [{"id": 1, "name": "Active", "slug": "active"}]}"""
            else """{"listings": [], "pagination": {"total_count": 0}}"""
        }) { activity ->
            fun node(text: String) = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            val nav = activity.navHostHolder.navHostController
            nav.navigate(MyListingRoute.INSTANCE)
            assertTrue(within { node("No ads found") != null && node("Post ad") != null })
            node("Post ad")!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(within { nav.currentBackStack.value.any { it.destination.route.orEmpty().contains("PostListingRoute") } })
        }
    }

    // A seller with credits sees them over the statuses: total, used and available.
    @Test
    fun aSellersCreditsShowOverTheStatuses() {
        withBackEnd({ request ->
            val path = request.url.encodedPath
            when {
                path.endsWith("/credits/consumption_summary") -> """{"credits_consumption_summary": {"brarotia": {"allocated": 120, "used": 30, "available": 90}}}"""
                path.endsWith("/listings/summary") -> """{"summary": {"active": 0}, "statuses_and_dispositions": [{"id": 1, "name": "Active", "slug": "active"}]}"""
                else -> """{"listings": [], "pagination": {"total_count": 0}}"""
            }
        }) { activity ->
            fun node(text: String) = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            activity.navHostHolder.navHostController.navigate(MyListingRoute.INSTANCE)
            assertTrue(within { node("Total: 120  Used: 30  Available: 90") != null && node("Active (0)") != null })
        }
    }

    // An ad edited from my ads (its Edit, NavActionHandler2 case 3) and posted closes the post-ad flow
    // back onto that my ads, which reads the ad's id: the stack holds one my ads.
    @Test
    fun anAdEditedFromMyAdsReturnsToIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val navController = controller.get().navHostHolder.navHostController
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        navController.navigate(MyListingRoute.INSTANCE)
        idle()
        val info = MyListingInfo(
            12, 34, 5, mutableListOf(), "https://example.com/ad/12", 450000, MyListingLocation(1, "Cairo", "cairo"), "", "sell",
            MyListingStatus(1, "active", "Active", 1), MyListingDisposition(1, "live", "Live", "", ListingPermissions(true, true, true, true, true, true, true), null),
            emptyList(), contactDetails = ContactDetails("Mona", "+201001112223"), postedBy = PostedBy(5, "Mona", ""),
            postedAt = "", createdAt = "", expiryDate = "", dynamicFields = emptyMap(),
        )
        NavActionHandler2(navController, 3)(info, navController.currentBackStackEntry!!)
        idle()
        val form = ViewModelProvider(navController.getBackStackEntry<PostListingRoute>())[PostAdFormViewModel::class.java]
        form.viewModelScope.launch { form.emitPostAdSuccess(true, ResultCountSummary(12, "pending")) }
        idle()
        val routes = navController.currentBackStack.value.mapNotNull { it.destination.route }
        assertEquals(routes.toString(), 1, routes.count { "MyListingRoute" in it })
        assertTrue(routes.toString(), routes.last().contains("MyListingRoute"))
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // One active ad (id 7, a Toyota Corolla of no given year, 900,000 EGP): my ads' summary and page as the server answers them, by path; else null.
    private val activeAd = """{"listing": {"id": 7, "price": 900000, "dynamic_data": {"dynamic_fields": {"make": {"label": "Toyota"}, "model": {"label": "Corolla"}}},
        "platform_listings": [{"status": {"id": 1, "name": "Active", "slug": "active"}}]}}"""
    private fun oneActiveAd(path: String): String? = when {
        path.endsWith("/listings/summary") -> """{"summary": {"active": 1}, "statuses_and_dispositions": [{"id": 1, "name": "Active", "slug": "active"}]}"""
        path.endsWith("/listings") -> """{"listings": [$activeAd], "pagination": {"total_count": 1}}"""
        else -> null
    }

    // An ad tapped in my ads (its card titled by its make and model, no year given) opens its own page
    // (TelvoZaRoute), whose price shows as my ads shows it: grouped in thousands, in the country's currency.
    @Test
    fun anAdsOwnPageShowsItsPriceAsMyAdsDoes() {
        withBackEnd({ request ->
            val path = request.url.encodedPath
            val body = oneActiveAd(path) ?: if (path.endsWith("/listings/7")) activeAd else "{}"
            body
        }) { activity ->
            val root = composeRoot(activity.window.decorView)!!
            fun texts() = root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            activity.navHostHolder.navHostController.navigate(MyListingRoute.INSTANCE)
            assertTrue(within { texts().any { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "900,000 EGP" } } })
            val card = texts().first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "900,000 EGP" } }
            assertEquals(listOf("Toyota Corolla", "900,000 EGP"), card.config[SemanticsProperties.Text].map { it.text })
            card.config[SemanticsActions.OnClick].action!!.invoke()
            fun shown() = texts().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            assertTrue(within { "Listing ID 7" in shown() })
            assertTrue(shown().toString(), "900,000 EGP" in shown())
        }
    }

    // An upgrade that the seller's credits cover, applied on an ad's own page opened from my ads, closes
    // that page back onto my ads.
    @Test
    @Config(qualifiers = "h1200dp")
    fun anUpgradeAppliedOnAnAdsOwnPageReturnsToMyAds() {
        val refresh = """{"title": "Refresh", "slug": "refresh", "is_applied": false, "is_applicable": true}"""
        withBackEnd({ request ->
            val path = request.url.encodedPath
            oneActiveAd(path) ?: when {
                path.endsWith("/listings/7") -> activeAd.replace("[{\"status\"", "[{\"products_information\": [$refresh], \"status\"")
                path.endsWith("/applicable_products") -> """{"brarotia": {"products": [{"id": 31, "title": "Refresh", "slug": "refresh",
                    "required_quantity": {"7": 2}, "default_expiry_days": "7"}], "credits": {"available": 9}}, "success": true}"""
                path.endsWith("/apply_products") -> """{"success": true, "listing": {"id": 7, "platform_listings": [{"products_information": {"refresh": ${refresh.replace("false", "true")}}}]}}"""
                else -> "{}"
            }
        }) { activity ->
            val root = composeRoot(activity.window.decorView)!!
            fun tap(text: String) = within { root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
                ?.let { it.config[SemanticsActions.OnClick].action!!.invoke() } != null }
            val nav = activity.navHostHolder.navHostController
            nav.navigate(MyListingRoute.INSTANCE)
            assertTrue(tap("900,000 EGP"))
            assertTrue(tap("2 Credits")) // the Refresh card, priced in credits once the seller's are known
            assertTrue(nav.currentBackStack.value.mapNotNull { it.destination.route }.toString(),
                within { nav.currentBackStackEntry!!.destination.route!!.contains("MyListingRoute") })
        }
    }

    // An ad posted from an empty my ads' "Post ad" (with the account's number) comes back to my ads, which asks
    // the statuses and the open tab again: the ad shows, with the counts the server gives.
    @Test
    fun anAdPostedFromMyAdsShowsOnIt() {
        val posted = java.util.concurrent.atomic.AtomicBoolean(false)
        withFakeBackEnd({ request ->
            val path = request.url.encodedPath
            if (request.method == "POST" && path.endsWith("/listings")) posted.set(true)
            200 to when {
                request.method == "POST" || path.endsWith("/listings/7") -> activeAd
                posted.get() -> oneActiveAd(path) ?: "{}"
                path.endsWith("/listings/summary") -> """{"summary": {"active": 0}, "statuses_and_dispositions": [{"id": 1, "name": "Active", "slug": "active"}]}"""
                else -> """{"listings": [], "pagination": {"total_count": 0}}"""
            }
        }) { controller ->
            val activity = controller.get()
            fun texts() = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            fun shown() = texts().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            assertTrue(within { activity.getViewModel().start.isCompleted })
            val prefs = (ApplicationProvider.getApplicationContext<BrarotiaApplication>().componentHolder.generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
            val saving = CoroutineScope(Dispatchers.IO).launch { prefs.saveUser(UserData(id = 5, name = "Mona", phone = "+201001112223", accessToken = "tok-5")) }
            assertTrue(within { saving.isCompleted && activity.getViewModel().userManager.isReady() })
            val nav = activity.navHostHolder.navHostController
            nav.navigate(MyListingRoute.INSTANCE)
            assertTrue(within { "No ads found" in shown() && "Post ad" in shown() })
            texts().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Post ad" }.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(within { "Sell your car" in shown() })
            val form = ViewModelProvider(nav.getBackStackEntry<PostListingRoute>())[PostAdFormViewModel::class.java]
            assertTrue(within { form.uiState.value != null })
            form.uiState.value = filledForm()
            form.onIntent(OnSubmit)
            assertTrue(within { "Active (1)" in shown() && "900,000 EGP" in shown() })
        }
    }

    // The statuses' tabs and an active ad's upgrade that fails, told in the snackbar, are legible on their fills.
    @Test
    fun aFailedUpgradeIsToldInTheSnackbar() {
        withFakeBackEnd({ request ->
            val path = request.url.encodedPath
            oneActiveAd(path)?.let { 200 to it } ?: (500 to """{"success": false, "errors": ["Upgrades are down"]}""")
        }) { controller ->
            val root = controller.get().window.decorView
            fun node(text: String) = composeRoot(root)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            controller.get().navHostHolder.navHostController.navigate(MyListingRoute.INSTANCE)
            assertTrue(within { node("Pump") != null })
            node("Pump")!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(within { node("Upgrades are down") != null })
            for (label in listOf("Active (1)", "Upgrades are down")) assertTrue(label, legible(root, node(label)!!))
        }
    }

    // The session ending on my ads (the server's 401 to an upgrade, which signs the user out) clears
    // the signed-in user's ads from the screen's state.
    @Test
    fun aSignOutClearsMyAds() {
        withFakeBackEnd({ request ->
            val path = request.url.encodedPath
            oneActiveAd(path)?.let { 200 to it } ?: if (path.endsWith("/applicable_products")) 401 to """{"success": false, "errors": ["Unauthorized"]}""" else 200 to "{}"
        }) { controller ->
            val activity = controller.get()
            fun node(text: String) = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            // Signed in once the app's start (which clears the stored user) is done.
            assertTrue(within { activity.getViewModel().start.isCompleted })
            val prefs = (ApplicationProvider.getApplicationContext<BrarotiaApplication>().componentHolder.generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
            val saving = CoroutineScope(Dispatchers.IO).launch { prefs.saveUser(UserData(id = 5, name = "Mona", mobile = "+201001112223", accessToken = "tok-5")) }
            assertTrue(within { saving.isCompleted && activity.getViewModel().userManager.isReady() })
            val nav = activity.navHostHolder.navHostController
            nav.navigate(MyListingRoute.INSTANCE)
            assertTrue(within { node("Pump") != null })
            val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[PostAdViewModel::class.java]
            node("Pump")!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(within { viewModel.getState().adsPerStatus.isEmpty() })
        }
    }

    // A session ended on my ads (a 401), where no heart is drawn, leaves none of its saved ads to the next user: the
    // favourite table that the hearts read holds the new user's alone.
    @Test
    fun aSignOutOnMyAdsLeavesNoSavedAdsToTheNextUser() {
        withFakeBackEnd({ request ->
            val path = request.url.encodedPath
            val saved = mapOf("access_token=tok-5" to 41, "access_token=tok-6" to 52)[request.header("Cookie")]
            oneActiveAd(path)?.let { 200 to it } ?: if (path.endsWith("/applicable_products")) 401 to """{"success": false, "errors": ["Unauthorized"]}"""
            else if (path.endsWith("/feed") && saved != null) 200 to """{"listings": [{"id": $saved, "listing_id": $saved}]}""" else 200 to "{}"
        }) { controller ->
            val activity = controller.get()
            fun node(text: String) = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
            val prefs = (ApplicationProvider.getApplicationContext<BrarotiaApplication>().componentHolder.generatedComponent() as Dependencies).appPreferences.get() as AppPreferences
            val main = activity.getViewModel()
            fun signIn(id: Int) {
                assertTrue(within { main.start.isCompleted })
                val saving = CoroutineScope(Dispatchers.IO).launch { prefs.saveUser(UserData(id = id, name = "User $id", accessToken = "tok-$id")) }
                main.authRepository.sessionManager.getSession("tok-$id")
                assertTrue(within { saving.isCompleted && main.userManager.getCount() == id })
            }
            val hearts = ViewModelProvider(activity)[HomeViewModel::class.java].favorites
            signIn(5)
            assertTrue(within { (hearts.value as? Success<*>)?.data == listOf(41) })
            val nav = activity.navHostHolder.navHostController
            nav.navigate(MyListingRoute.INSTANCE)
            assertTrue(within { node("Pump") != null })
            node("Pump")!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(within { !main.userManager.isReady() })
            signIn(6)
            nav.popBackStack(MainRoute::class, false)
            within { (hearts.value as? Success<*>)?.data == listOf(52) }
            assertEquals(listOf(52), (hearts.value as Success<*>).data)
        }
    }

    // MainActivity started with the fake back end in place of the signed-in client: each request answered by
    // `answer` (its body, on OkHttp's threads); afterwards the app's own client again and the activity closed.
    private fun withBackEnd(answer: (Request) -> String, block: (MainActivity) -> Unit) =
        withFakeBackEnd({ 200 to answer(it) }) { block(it.get()) }

    // Waits in real time, the main looper running, for what OkHttp's and Dispatchers.IO's threads deliver.
    private fun within(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        return done()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
