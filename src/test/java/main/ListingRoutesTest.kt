package main

import brarotia.brarotia_egypt.recordAnalytics
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.toRoute
import app.analytics.AnalyticsLogger
import app.core.Dependencies
import app.payment.answer
import app.dto.CheckoutLineItem
import app.dto.ItemType
import checkout.navigation.CheckoutRoute
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.RuntimeEnvironment
import app.dispatch.ActionCoroutine
import app.dto.ContactDetails
import app.dto.ListingPermissions
import app.dto.MyListingDisposition
import app.dto.MyListingInfo
import app.dto.MyListingLocation
import app.dto.MyListingStatus
import app.dto.PostedBy
import app.navigation.TelvoZaRoute
import app.navigation.CheckoutNavArgs
import app.checkout.nav.MyListingRoute
import app.core.NavActionHandler2
import androidx.lifecycle.viewModelScope
import app.postad.PostAdFormViewModel
import app.postad.emitPostAdSuccess
import kotlinx.coroutines.launch
import postlisting.PostListingRoute
import summary.ResultCountSummary
import app.products.viewmodel.UpsellViewModel
import app.syvinia.UpsellRoute
import brarotia.brarotia_egypt.MainActivity
import java.time.Duration
import java.io.IOException
import java.util.Collections
import okio.Buffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// The upsell is opened by the home draft's "Post ad" (HomeClickTest's), and my ads' listing tap is MyAdsRouteTest's, so each
// test navigates on the activity's root controller, as NavActionHandler2 cases 7 and 9 do.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListingRoutesTest {
    @get:Rule val fresh = FreshAppState()
    private val upsell = UpsellRoute(7, "", "Toyota Corolla 2020", "450,000 EGP", "Cairo", null, "live", null)

    // The upsell shows the listing and its success note; its payment step (ActionCoroutine kind 11)
    // sends the URL encoded, and the page loads it decoded.
    @Test
    fun upsellShowsTheListingAndItsPaymentUrlOpensTheCheckoutWebPage() = onMain { activity, seen ->
        val navController = activity.navHostHolder.navHostController
        navController.navigate(upsell)
        val labels = seen("Toyota Corolla 2020")
        assertTrue(labels.toString(), "Upgrade your listings" in labels && "Your ad is live" in labels && "Cairo" in labels)
        val viewModel = ViewModelProvider(navController.currentBackStackEntry!!)[UpsellViewModel::class.java]
        val url = "https://pay.example.com/checkout?order=7&lang=en"
        @Suppress("UNCHECKED_CAST")
        runBlocking { (ActionCoroutine(viewModel, url, navController, null, 11) as suspend CoroutineScope.() -> Unit)(this) }
        assertTrue(seen("Checkout").toString(), navController.currentBackStackEntry!!.destination.route!!.contains("CheckoutWebViewRoute"))
        assertEquals(url, shadowOf(webView(activity.window.decorView)).lastLoadedUrl)
    }

    // The upsell page is the first commit's sellContent: with 100 credits at hand, a picked ad type
    // of 300 credits and a badge of 50 show what is left to pay, and the checkout buys the 250
    // credits lacking, the badge as a badge line; the ad type's pick and the checkout are logged.
    @Test
    fun upsellChecksOutTheCreditsStillLacking() = recordEvents().let { events -> onUpsell(listOf("Inspected")) { activity, seen, tap ->
        val navController = activity.navHostHolder.navHostController
        tap("Turbo")
        tap("Inspected")
        assertTrue(seen("Checkout").any { it.startsWith("Insufficient credits") })
        tap("Checkout")
        seen("")
        val route = navController.currentBackStackEntry!!.toRoute<CheckoutRoute>()
        assertEquals(listOf(7, 250, 30), listOf(route.listingId, route.requiredQuantity, route.expiryDays))
        assertEquals(listOf(CheckoutLineItem(4, 300, "turbo", ItemType.PRODUCT), CheckoutLineItem(9, 50, "inspected", ItemType.SELLABLE_BADGE)),
            route.lineItems.map { Json.decodeFromString(CheckoutLineItem.serializer(), it) })
        assertEquals(listOf("select_product 7 turbo", "click_checkout 7 turbo"), events.filter { it.endsWith(" turbo") })
    } }

    // As ActionRunner kind 2 of the first commit skips its checkout, the upsell's checkout waits for a
    // badge or "Not required", and says so in a snackbar.
    @Test
    fun upsellAsksForABadgeOrNotRequiredBeforeTheCheckout() = onUpsell(listOf("Inspected")) { activity, seen, tap ->
        tap("Turbo")
        seen("Checkout")
        tap("Checkout")
        assertTrue("Please select an option" in seen("Please select an option"))
        assertTrue(activity.navHostHolder.navHostController.currentBackStackEntry!!.destination.route!!.contains("UpsellRoute"))
    }

    // As SearchActionHandler kind 4 of the first commit, a fifth badge is refused in a snackbar: the
    // checkout's total counts the ad type and four badges (300 + 4 x 50 credits).
    @Test
    fun upsellCapsTheBadgesAtFour() = onUpsell(listOf("Inspected", "Warranty", "Verified", "Premium", "Golden")) { _, seen, tap ->
        tap("Turbo")
        listOf("Inspected", "Warranty", "Verified", "Premium", "Golden").forEach(tap)
        val labels = seen("You can select up to 4 badges")
        assertTrue(labels.toString(), "You can select up to 4 badges" in labels && "500 Credits" in labels)
    }

    // A checkout bought by card from the upsell, once its page answers that it is paid
    // (CheckoutRouteTest.aCardPaymentsAnswerEndsItsPage), comes back to the upsell with the listing and
    // the product, which the upsell hands on to my ads (NavActionHandler2 case 5's NavIntent3; my ads,
    // not below the upsell here, opens).
    @Test
    fun aPaidCheckoutGoesOnFromTheUpsellToMyAds() = onUpsell(listOf("Inspected")) { activity, seen, tap ->
        val navController = activity.navHostHolder.navHostController
        tap("Turbo")
        tap("Inspected")
        seen("Checkout")
        tap("Checkout")
        seen("Credit card")
        tap("Checkout")
        assertTrue(settle { navController.currentBackStackEntry!!.destination.route!!.contains("CheckoutWebViewRoute") })
        answer(webView(activity.window.decorView)!!, "https://pay.example/done?id=9&success=true")
        assertTrue(settle { navController.currentBackStackEntry!!.destination.route!!.contains("MyListingRoute") })
    }

    // With credits enough for the picks (400 at hand for 350), the checkout applies them at once (the
    // first commit's handleNetworkIntent: the badges' ids, then the ad type's, each as text as the tree's
    // other apply-products bodies send them), and the updated listing goes on to my ads, as after a paid checkout.
    @Test
    fun upsellAppliesThePicksThatTheCreditsCover() = onUpsell(listOf("Inspected"), credits = 400) { activity, seen, tap ->
        val navController = activity.navHostHolder.navHostController
        tap("Turbo")
        tap("Inspected")
        seen("Checkout")
        tap("Checkout")
        assertTrue(settle { navController.currentBackStackEntry!!.destination.route!!.contains("MyListingRoute") })
        assertEquals(listOf("""7/apply_products {"product_ids":["9","4"]}"""), applied.toList())
    }

    // An ad type free for its days (Turbo, free for 30) is listed in the summary's breakdown at nothing,
    // as its total (the badge's 50 credits) leaves it out.
    @Test
    fun upsellListsAFreeAdTypeAtNothing() = onUpsell(listOf("Inspected"), freeTurbo = true) { activity, seen, tap ->
        tap("Turbo")
        tap("Inspected")
        seen("50 Credits")
        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val total = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "50 Credits" }
        nodes.first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null && it.boundsInRoot.top > total.boundsInRoot.bottom }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val rows = seen("Inspected").zipWithNext()
        assertTrue(rows.toString(), "Turbo" to "0" in rows && "Inspected" to "50" in rows)
    }

    private val applied = Collections.synchronizedList(mutableListOf<String>())

    // Records the analytics events (name, listing id, and the product's name or section) from the logger the app is given.
    private fun recordEvents() = recordAnalytics { event, params -> "$event ${params.getString("listing_id")} ${params.getString("name") ?: params.getString("page_section")}" }

    // Opens the upsell over a back end whose listing takes the ad type Turbo (300 credits, or free for
    // its 30 days) and the given badges (50 credits each), with [credits] at hand; the picks it applies go to [applied].
    private fun onUpsell(badges: List<String>, credits: Int = 100, freeTurbo: Boolean = false, body: (MainActivity, (String) -> List<String>, (String) -> Unit) -> Unit) {
        val clients = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies).clientOkHttpClientProvider
        val instance = clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        val badgeJson = badges.mapIndexed { i, title -> """{"id": ${9 + i}, "title": "$title", "slug": "${title.lowercase()}", "is_add_on": true,
            "required_quantity": {"30": 50}, "default_expiry_days": "30"}""" }
        instance.set(clients, client.newBuilder().addInterceptor { chain ->
            val path = chain.request().url.encodedPath
            // The checkout's cart takes a card, whose payment answers with its page.
            val body = if (path.endsWith("/carts")) """{"cart": {"amount": 5.0, "available_channels": [{"enabled": true, "fee": 0.0, "id": 2, "net_amount": 5.0,
                "slug": "paymob_card", "total_amount": 5.0}], "cart_details": [], "discount": 0.0, "id": 42, "net_amount": 5.0, "total_credits": 10.0}, "message": null, "success": true}"""
            else if (path.endsWith("/apply_products")) """{"success": true}""".also {
                applied += path.substringAfter("listings/") + " " + Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            }
            else if (path.endsWith("/payment_gateways")) """{"response": {"payment_url": "https://pay.example/p?id=9", "payment_id": 9, "reference_number": null, "expires_at": null}, "success": true}"""
            else if (!path.endsWith("/applicable_products")) throw IOException("offline")
            else """{"brarotia": {"products": [{"id": 4, "title": "Turbo", "slug": "turbo", "is_add_on": false,
                "required_quantity": {"30": 300}, "price": {"30": 750.0}, "default_expiry_days": "30"${if (freeTurbo) ", \"free_ad_posting_durations\": [30]" else ""}}, ${badgeJson.joinToString()}],
                "credit_unit_price": 2.5, "credits": {"available": $credits}}, "success": true}"""
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("-").body(body.toResponseBody()).build()
        }.build())
        try {
            onMain { activity, seen ->
                activity.navHostHolder.navHostController.navigate(upsell)
                seen("Select ad")
                val root = composeRoot(activity.window.decorView)!!
                body(activity, seen) { text ->
                    root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first {
                        it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty().startsWith(text) && SemanticsActions.OnClick in it.config
                    }.config[SemanticsActions.OnClick].action!!.invoke()
                }
            }
        } finally {
            instance.set(clients, client)
        }
    }

    @Test
    fun telvoZaRouteShowsTheListingPage() = onMain { activity, seen ->
        val navController = activity.navHostHolder.navHostController
        navController.navigate(TelvoZaRoute(ownListing))
        assertTrue(seen("Car details").toString(), navController.currentBackStackEntry!!.destination.route!!.contains("TelvoZaRoute"))
        // The view model loads the route's listing (id 12), which fails here without a network.
        val labels = seen("Something went wrong")
        assertTrue(labels.toString(), "Something went wrong" in labels)
    }

    // An ad edited from its own page (opened from my ads; the page's Edit is NavActionHandler2 case 3) and posted
    // closes the post-ad flow and that page back onto my ads, which reads the ad's id: the stack holds one my ads, on top.
    @Test
    fun anAdEditedFromItsOwnPageReturnsToMyAds() = onMain { activity, _ ->
        val navController = activity.navHostHolder.navHostController
        navController.navigate(MyListingRoute.INSTANCE)
        navController.navigate(TelvoZaRoute(ownListing))
        settle { navController.currentBackStackEntry!!.destination.route!!.contains("TelvoZaRoute") }
        NavActionHandler2(navController, 3)(ownListing, navController.currentBackStackEntry!!)
        settle { runCatching { navController.getBackStackEntry<PostListingRoute>() }.isSuccess }
        val form = ViewModelProvider(navController.getBackStackEntry<PostListingRoute>())[PostAdFormViewModel::class.java]
        form.viewModelScope.launch { form.emitPostAdSuccess(true, ResultCountSummary(12, "pending")) }
        settle { navController.currentBackStackEntry!!.destination.route!!.contains("MyListingRoute") }
        val routes = navController.currentBackStack.value.mapNotNull { it.destination.route }
        assertEquals(routes.toString(), 1, routes.count { "MyListingRoute" in it })
        assertTrue(routes.toString(), routes.last().contains("MyListingRoute") && routes.none { "TelvoZaRoute" in it })
    }

    // An upgrade bought by card from an ad's own page (opened from my ads; its upgrade opens the checkout,
    // NavActionHandler2 case 4), once paid (the card page's answer: the checkout closes and the page gets
    // CHECKOUT_RESULT, NavActionHandler2's default branch) goes on to my ads, as the upsell's does.
    @Test
    fun aPaidCheckoutGoesOnFromAnAdsOwnPageToMyAds() = onMain { activity, _ ->
        val navController = activity.navHostHolder.navHostController
        navController.navigate(MyListingRoute.INSTANCE)
        navController.navigate(TelvoZaRoute(ownListing))
        settle { navController.currentBackStackEntry!!.destination.route!!.contains("TelvoZaRoute") }
        NavActionHandler2(navController, 4)(CheckoutNavArgs(12, 4, "Turbo", 4, 7, "turbo", 2.5), navController.currentBackStackEntry!!)
        settle { navController.currentBackStackEntry!!.destination.route!!.contains("CheckoutRoute") }
        navController.popBackStack(CheckoutRoute::class, true)
        NavActionHandler2(navController, 11)(12, "turbo")
        assertTrue(settle { navController.currentBackStackEntry!!.destination.route!!.contains("MyListingRoute") })
    }

    // A seller's own listing (id 12), as my ads hands it to its page.
    private val ownListing = MyListingInfo(
        12, 34, 5, mutableListOf(), "https://example.com/ad/12", 450000, MyListingLocation(1, "Cairo", "cairo"), "", "sell",
        MyListingStatus(1, "live", "Live", 1), MyListingDisposition(1, "live", "Live", "", ListingPermissions(true, true, true, true, true, true, true), null),
        emptyList(), contactDetails = ContactDetails("Mona", "+201001112223"), postedBy = PostedBy(5, "Mona", ""), postedAt = "",
        createdAt = "", expiryDate = "", dynamicFields = emptyMap(),
    )

    private fun onMain(body: (MainActivity, (String) -> List<String>) -> Unit) {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun texts(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        for (step in 1..50) if ("Account" in texts()) break
        try {
            body(activity) { text ->
                var labels = texts()
                val end = System.currentTimeMillis() + 10_000 // the fake back end answers on OkHttp's threads: wait in real time
                while (text !in labels && System.currentTimeMillis() < end) { Thread.sleep(20); labels = texts() }
                labels
            }
        } finally {
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // Lets the app run (the fake back end answers on OkHttp's threads) until [done], for 10 seconds at most in real time.
    private fun settle(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        do { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } while (!done() && System.currentTimeMillis() < end)
        return done()
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
