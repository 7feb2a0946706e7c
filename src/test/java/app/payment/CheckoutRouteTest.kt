package app.payment

import brarotia.brarotia_egypt.recordAnalytics
import android.os.Looper
import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.core.Dependencies
import dagger.hilt.internal.GeneratedComponentManager
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.RuntimeEnvironment
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsNode
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import app.checkout.CheckoutViewModel
import app.result.Success
import app.core.MainRoute
import app.dto.CheckoutLineItem
import app.dto.ItemType
import brarotia.brarotia_egypt.MainActivity
import brarotia.brarotia_egypt.legible
import checkout.navigation.CheckoutRoute
import checkout.navigation.CheckoutWebViewRoute
import checkout.navigation.navigateToCheckout
import java.net.URLDecoder
import kotlinx.coroutines.flow.update
import java.time.Duration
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

// The test opens the checkout as NavActionHandler2 (the upsell's and the post-ad flow's step)
// does, through navigateToCheckout on the root controller.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutRouteTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun checkoutRouteShowsThePaymentScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun texts(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        for (step in 1..50) if ("Account" in texts()) break
        navigateToCheckout(activity.navHostHolder.navHostController, 7, 10, 30, 5.0, listOf(CheckoutLineItem(5, 10, "credits", ItemType.PRODUCT)))
        var labels = emptyList<String>()
        for (step in 1..50) {
            labels = texts()
            if ("Checkout" in labels) break
        }
        assertTrue(labels.toString(), "Checkout" in labels)
        // A card payment's answer opens its page once; back returns to the checkout.
        val nav = activity.navHostHolder.navHostController
        val checkout = ViewModelProvider(nav.currentBackStackEntry!!)[CheckoutViewModel::class.java]
        checkout._checkoutState.update { it.copy(redirectUrl = "https://pay.example/p?id=1") }
        texts()
        assertEquals("https://pay.example/p?id=1", nav.currentBackStackEntry!!.toRoute<CheckoutWebViewRoute>().url.let { URLDecoder.decode(it, "UTF-8") })
        activity.onBackPressedDispatcher.onBackPressed()
        texts()
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute<CheckoutRoute>())
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Opened from outside the post-ad flow (here over the main screen), the checkout's top-bar arrow
    // pops it, as NavActionHandler2 case 10's back does (the first commit's checkout sends its
    // intents there: its bottom bar's "back to my ads" is that case's CheckoutEvent).
    @Test
    fun theTopBarArrowLeavesACheckoutOpenedOutsideThePostAdFlow() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val root = composeRoot(activity.window.decorView)!!
        fun labels(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        }
        for (step in 1..50) if ("Account" in labels()) break
        val nav = activity.navHostHolder.navHostController
        navigateToCheckout(nav, 7, 10, 30, 5.0, listOf(CheckoutLineItem(5, 10, "credits", ItemType.PRODUCT)))
        for (step in 1..50) if ("Checkout" in labels()) break
        root.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .minBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!.invoke()
        labels()
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute<MainRoute>())
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Paid by FAWRY through the fake back end, the checkout is done: the bottom bar, whose pay button
    // shows its label, which logged its pay tap as click_pay, turns to "Go to my ads", whose tap logs back_to_my_ads and opens my ads
    // (the first commit's ActionRunner2 kind 7 over the state's status, NavActionHandler2 case 10).
    @Test
    fun aFawryCodeTurnsTheBarToMyAds() = onCheckout("fawry", """{"payment_url": null, "payment_id": 9, "reference_number": "771234", "expires_at": "2026-12-20"}""") { activity, events, await ->
        await("Pay with Fawry")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The pay button's label stands out from the button.
        assertTrue(legible(activity.window.decorView, await("Checkout")!!))
        await("Checkout")!!.config[SemanticsActions.OnClick].action!!.invoke()
        await("Go to my ads")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(activity.navHostHolder.navHostController.currentBackStackEntry!!.destination.route!!.contains("MyListingRoute"))
        assertEquals(listOf("click_pay null 7", "click back_to_my_ads null"), events.toList())
    }

    // A card payment's page ends with the gateway's answer (its redirect's success parameter), as the
    // first commit's ListingAction kind 11 takes it: refused, the page gives way to the checkout,
    // which says so (legibly) and can pay again; paid, the checkout goes too, and the screen it was opened
    // from gets the listing and the product bought as CHECKOUT_RESULT (my ads reloads that listing).
    @Test
    fun aCardPaymentsAnswerEndsItsPage() = onCheckout("paymob_card", """{"payment_url": "https://pay.example/p?id=9", "payment_id": 9, "reference_number": null, "expires_at": null}""") { activity, events, await ->
        val nav = activity.navHostHolder.navHostController
        fun payAndAnswer(success: Boolean) {
            // Paying waits for the cart that the fake back end answers (CheckoutViewModel's Pay), loaded again
            // each time the checkout shows: so does the test.
            assertTrue(settle { ViewModelProvider(nav.currentBackStackEntry!!)[CheckoutViewModel::class.java].checkoutState.value.result is Success<*> })
            await("Checkout")!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(settle { nav.currentBackStackEntry!!.destination.hasRoute<CheckoutWebViewRoute>() })
            answer(webView(activity.window.decorView)!!, "https://pay.example/done?id=9&success=$success")
        }
        payAndAnswer(false)
        assertTrue(settle { root(activity).apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Payment failed or cancelled. Please try again" } })
        assertTrue(legible(activity.window.decorView, root(activity).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Payment failed or cancelled. Please try again" }))
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute<CheckoutRoute>())
        payAndAnswer(true)
        assertTrue(settle { nav.currentBackStackEntry!!.destination.hasRoute<MainRoute>() })
        assertEquals(Pair(7, "credits"), nav.currentBackStackEntry!!.savedStateHandle.get<Pair<*, *>>("CHECKOUT_RESULT"))
        assertEquals(listOf("click_pay null 7", "payment_failed null 7", "click_pay null 7", "payment_success null 7", "ad_success null 7"), events.toList())
    }

    // The loaded cart's lines, each its title and price (a free one's the free text), and its total
    // show under the payment methods, as the first commit's checkout list (LambdaDispatcher kind 15)
    // adds its order summary (the total row FilterSink kind 27).
    @Test
    fun theCartsLinesAndTotalShow() = onCheckout("paymob_card", "{}", """[{"id": 1, "item_price": 1450.0, "item_quantity": 1.0, "item_slug": "turbo", "item_title": "Turbo Ad", "item_title_l1": null},
        {"id": 2, "item_price": 0.0, "item_quantity": 0.0, "item_slug": "refresh", "item_title": "Refresh", "item_title_l1": null}]""") { activity, _, _ ->
        val shown = listOf("Turbo Ad", "EGP 1,450", "Refresh", "Free", "Total", "EGP 5")
        assertTrue(settle { root(activity).apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.containsAll(shown) })
    }

    // The checkout of listing 7 opened over the main screen, its cart offering [channel] (its lines
    // [details]), a payment through it answered with [payment] by the fake back end; the checkout's
    // analytics go to the list.
    private fun onCheckout(channel: String, payment: String, details: String = "[]", body: (MainActivity, List<String>, (String) -> SemanticsNode?) -> Unit) {
        val deps = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as Dependencies
        val clients = deps.clientOkHttpClientProvider
        val client = runBlocking(Dispatchers.IO) { clients.get() as OkHttpClient }
        clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }.set(clients, client.newBuilder().addInterceptor { chain ->
            val path = chain.request().url.encodedPath
            val body = when {
                path.endsWith("/carts") -> """{"cart": {"amount": 5.0, "available_channels": [{"enabled": true, "fee": 0.0, "id": 2, "net_amount": 5.0, "slug": "$channel", "total_amount": 5.0}], "cart_details": $details, "discount": 0.0, "id": 42, "net_amount": 5.0, "total_credits": 10.0}, "message": null, "success": true}"""
                path.endsWith("/payment_gateways") -> """{"response": $payment, "success": true}"""
                else -> throw IOException("offline")
            }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("-").body(body.toResponseBody()).build()
        }.build())
        val events = recordAnalytics { event, params -> if (params.getString("page_type") == "checkout") "$event ${params.getString("page_section")} ${params.getString("listing_id")}" else null }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun tappable(text: String) = root(activity).apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull {
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text && SemanticsActions.OnClick in it.config
        }
        // The fake back end answers on OkHttp's threads: wait in real time too.
        fun await(text: String) = (1..500).firstNotNullOfOrNull { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20); tappable(text) }
        await("Account")
        navigateToCheckout(activity.navHostHolder.navHostController, 7, 10, 30, 5.0, listOf(CheckoutLineItem(5, 10, "credits", ItemType.PRODUCT)))
        try {
            body(activity, events, ::await)
        } finally {
            clients.javaClass.getDeclaredField("instance").apply { isAccessible = true }.set(clients, client)
            controller.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun root(activity: MainActivity) = composeRoot(activity.window.decorView)!!

    // Lets the app run (the fake back end answers on OkHttp's threads) until [done], for 10 seconds at most in real time.
    private fun settle(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        do { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } while (!done() && System.currentTimeMillis() < end)
        return done()
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}

/** The card payment's page [page] going to [url], as its gateway redirects it at the payment's end. */
internal fun answer(page: WebView, url: String) {
    shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })
}
