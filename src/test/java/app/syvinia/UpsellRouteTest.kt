/*
 * Builds a real NavController graph with UpsellRoute as a typed destination, navigates to it, and
 * passes the resulting back-stack arguments to UpsellViewModel through a SavedStateHandle. This
 * way the view model decodes the route in the form navigation stored it. A recording UpsellApi
 * fake shows which listing ids were requested. The second test builds the handle from a plain map
 * with the same keys and uses a failing API.
 */
package app.syvinia

import upsell.data.applyproducts.dto.request.ApplyProductRequest
import upsell.domain.model.ApplyProductResponse
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.checkout.onlineApiCaller
import app.dto.ListingActions
import app.dto.UserData
import app.listing.dto.ApplicableProductsResponseDto
import app.listing.dto.ProductDto
import app.listing.dto.ProductsResponseDto
import app.products.viewmodel.UpsellViewModel
import app.upsell.api.UpsellApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import upsell.data.ApplicableProductsRepository

// The upsell route as navigation stores it: the screen's view model reads the listing back and
// asks for that listing's products, titled in the reader's language.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpsellRouteTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun upsellViewModelReadsTheRouteItWasNavigatedWith() {
        // A ComposeNavigator must be registered before the graph is set, because composable
        // destinations are created through it.
        val nav = NavController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            composable<UpsellRoute> {}
        }
        // The arguments map in order onto listingId, imageUrl, title, price, location,
        // appliedProductSlug, disposition and source, the same keys the second test's map uses.
        nav.navigate(UpsellRoute(7, "https://img.example.invalid/7", "Kia Rio", "300,000", "Cairo", null, "live", "post_ad"))
        val asked = mutableListOf<Int>()
        val api = object : UpsellApi {
            override suspend fun getApplicableProducts(listingId: Int): Response<ApplicableProductsResponseDto> {
                asked += listingId
                return Response.success(ApplicableProductsResponseDto(ProductsResponseDto(listOf(ProductDto(1, "Featured", "مميز", slug = "featured"))), true))
            }
            override suspend fun applyProducts(listingId: Int, request: ApplyProductRequest): Response<ApplyProductResponse> = error("not asked")
        }
        // The entry's arguments hold the route as navigation stored it; createHandle rebuilds the
        // saved state the view model reads from them.
        val handle = SavedStateHandle.createHandle(nav.currentBackStackEntry!!.arguments ?: Bundle(), null)

        val state = UpsellViewModel(ApplicableProductsRepository(api, onlineApiCaller(context), NoUser), handle, NoUser, NoAnalytics).state
        // Idling the paused main looper runs the work the view model queued, including the
        // products request, before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(7), asked)
        val ad = state.value.listingDetails!!
        // The route carries no slug, so the slug reads as empty.
        assertEquals(listOf("Kia Rio", "300,000", "Cairo", ""), listOf(ad.title, ad.price, ad.location, ad.slug))
        // The success header shows because the disposition is "live".
        assertTrue(state.value.isSuccessShown)
        assertEquals("post_ad", state.value.source)
        // The reader's language is "l1": the product's L1 title is shown.
        assertEquals("مميز", state.value.categorizedProducts!!.products.single().title)
    }

    // A products request that fails ends the loading with the screen's error; a listing that is
    // not live nor in review shows no success header.
    @Test
    fun aFailedProductsRequestEndsLoadingWithTheError() {
        val api = object : UpsellApi {
            override suspend fun getApplicableProducts(listingId: Int) =
                Response.error<ApplicableProductsResponseDto>(500, "{}".toResponseBody())
            override suspend fun applyProducts(listingId: Int, request: ApplyProductRequest): Response<ApplyProductResponse> = error("not asked")
        }
        // The same keys the route produces, here with disposition "draft".
        val handle = SavedStateHandle(mapOf("listingId" to 7, "imageUrl" to "", "title" to "Kia Rio", "price" to "1",
            "location" to "Cairo", "appliedProductSlug" to null, "disposition" to "draft", "source" to "my_ads"))

        val state = UpsellViewModel(ApplicableProductsRepository(api, onlineApiCaller(context), NoUser), handle, NoUser, NoAnalytics).state
        shadowOf(Looper.getMainLooper()).idle()

        // Loading has ended, the error is set, and a draft shows no success header.
        assertEquals(listOf(false, true, false), state.value.let { listOf(it.isLoading, it.isError, it.isSuccessShown) })
        assertEquals(7, state.value.listingId)
    }

    /**
     * Fixed answers for the view model and the repository; getKey's "l1" is the language key read
     * for product titles.
     */
    private object NoUser : ListingActions {
        override suspend fun execute(): String = "EG"
        override fun reset() {}
        override fun getKey(): String = "l1"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "ar"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }

    /**
     * Discards every analytics call.
     */
    private object NoAnalytics : AnalyticsLogger {
        override fun logCountry(name: String) {}
        override fun logError(throwable: Throwable) {}
        override fun logEvent(params: Bundle, event: String) {}
        override fun setUserId(id: Int) {}
        override fun trackUtmParameters(url: String) {}
    }
}
