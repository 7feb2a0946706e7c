/*
 * Drives CheckoutViewModel through dispatchAction, with real CheckoutRepository and CartRepository
 * over two fakes and onlineApiCaller. viewModel() builds the view model, loads the cart for
 * listing 7 and idles the main looper. pay() dispatches Pay and idles again. The fakes record
 * every cart request and payment body, and the payment fake returns the Response the test passed
 * in. Events are gathered by collecting viewModel.events on an unconfined scope.
 */
package app.checkout

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.adsapi.AdsLocalService
import app.adsapi.AdsRemoteService
import app.dto.ListingActions
import app.dto.UserData
import app.listing.events.ShowSnackbar
import app.payment.event.CopyFawryCodeToClipboard
import app.payment.event.LoadCart
import app.payment.event.Pay
import app.payment.event.PaymentModeChanged
import app.result.Success
import checkout.dto.request.CartItem
import checkout.dto.request.CartRequest
import checkout.dto.request.PaymentRequestBody
import checkout.response.Cart
import checkout.response.CartDetail
import checkout.response.CartResponseDto
import checkout.response.PaymentGatewayResponse
import checkout.response.PaymentResponse
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.CartRepository
import repository.CheckoutRepository
import retrofit2.Response
import snackbar.ResultStatus

/** An ApiCaller that sends every request: its network monitor never starts, so it stays online. */
fun onlineApiCaller(context: Application): ApiCaller {
    // Job().apply { cancel() } gives a scope that is already cancelled, so coroutines launched
    // into it do not run their bodies.
    val idle = CoroutineScope(Job().apply { cancel() })
    // Work is dispatched unconfined, on the calling thread. The final lambda throws
    // UnsupportedOperationException, so any path that invokes it fails the test.
    return ApiCaller(NetworkMonitor(context, idle), idle, Dispatchers.Unconfined) { throw UnsupportedOperationException() }
}

// Checkout: the cart comes from the server with its titles in the user's language; paying by card
// hands the payment page to the screen, FAWRY shows its reference code, and a refused payment
// stops loading with the payment-failed message.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Every cart request sent, in order.
     */
    private val cartRequests = mutableListOf<CartRequest>()
    /**
     * Every payment body sent. Tests use single() on it to prove that exactly one payment was
     * attempted.
     */
    private val payments = mutableListOf<PaymentRequestBody>()
    /**
     * getKey returns "l1", which is why the cart's item title comes back as the detail's l1 text.
     */
    private val userManager = object : ListingActions {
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
     * Set this before calling viewModel() so createCart answers HTTP 500.
     */
    private var cartRefused = false
    private val carts = object : AdsLocalService {
        override suspend fun createCart(cartRequest: CartRequest): Response<CartResponseDto> {
            cartRequests += cartRequest
            if (cartRefused) return Response.error(500, "{}".toResponseBody())
            // The detail carries three title strings. The test expects the last one, the l1 title,
            // as itemTitle.
            val detail = CartDetail(5, 100.0, 10.0, "turbo", "Turbo", "تيربو")
            // Cart id 42 here is the cartId the payment request must carry.
            return Response.success(CartResponseDto(Cart(100.0, emptyList(), listOf(detail), 0.0, 42, 100.0, 10.0), null, true))
        }
    }

    /**
     * Each call builds a new view model, so the only state shared between calls is in the fields
     * above.
     */
    private fun viewModel(answer: Response<PaymentGatewayResponse>): CheckoutViewModel {
        val paying = object : AdsRemoteService {
            override suspend fun createPayment(paymentRequestBody: PaymentRequestBody): Response<PaymentGatewayResponse> {
                payments += paymentRequestBody
                return answer
            }
        }
        val api = onlineApiCaller(context)
        val viewModel = CheckoutViewModel(CheckoutRepository(paying, api), CartRepository(carts, api, userManager), context)
        // LoadCart(7, …) makes the cart request's listingId the string "7", as the first test
        // checks.
        viewModel.dispatchAction(LoadCart(7, 10, 30, listOf(CartItem(10, 5))))
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    private fun pay(viewModel: CheckoutViewModel) {
        viewModel.dispatchAction(Pay)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cardPaymentOpensThePaymentPageOfTheLoadedCart() {
        // A successful answer with a page link and a true flag. The link must reach the state as
        // redirectUrl.
        val viewModel = viewModel(Response.success(PaymentGatewayResponse(PaymentResponse("https://pay.example.invalid/1", 9, null, null), true)))
        assertEquals("7", cartRequests.single().listingId)
        val cart = (viewModel.checkoutState.value.result as Success<*>).data as Cart
        assertEquals("تيربو", cart.cartDetails!!.single().itemTitle)

        pay(viewModel)

        // No PaymentModeChanged is dispatched, so card is the default mode and its gateway string
        // is sent.
        assertEquals("paymob_card", payments.single().paymentGateway.paymentMethod)
        assertEquals(42, payments.single().paymentGateway.cartId)
        assertEquals("https://pay.example.invalid/1", viewModel.checkoutState.value.redirectUrl)
        // Loading is cleared once the page link is set.
        assertFalse(viewModel.checkoutState.value.isLoading)
    }

    @Test
    fun fawryPaymentShowsItsReferenceCode() {
        // This answer has no page link, but it carries a reference code and an expiry.
        val viewModel = viewModel(Response.success(PaymentGatewayResponse(PaymentResponse(null, 9, "123456", "2030-01-01"), true)))
        viewModel.dispatchAction(PaymentModeChanged(PaymentMethodEnum.FAWRY))

        pay(viewModel)

        assertEquals("fawry", payments.single().paymentGateway.paymentMethod)
        assertEquals("123456", viewModel.checkoutState.value.fawryCode)
        assertEquals("2030-01-01", viewModel.checkoutState.value.fawryExpiry)
        // The FAWRY answer sets no redirect, so the screen stays on the code.
        assertNull(viewModel.checkoutState.value.redirectUrl)
    }

    // A refused payment, and an answer that says it failed though it carries a page, both stop
    // loading with the payment-failed message.
    @Test
    fun refusedPaymentStopsLoadingWithTheFailedMessage() {
        // An HTTP success whose body flag is false. It must end the same way as the HTTP 422
        // error.
        val failed = Response.success(PaymentGatewayResponse(PaymentResponse("https://pay.example.invalid/1", 9, null, null), false))
        for (answer in listOf(Response.error(422, "{}".toResponseBody()), failed)) {
            val viewModel = viewModel(answer)
            val events = mutableListOf<Any>()
            // An unconfined launch starts the collector at once, so the events emitted during pay
            // are caught.
            CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events += it } }

            pay(viewModel)

            assertFalse(viewModel.checkoutState.value.isLoading)
            assertFalse(viewModel.checkoutState.value.isLoadingPaymentModes)
            assertNull(viewModel.checkoutState.value.redirectUrl)
            // Each view model emits exactly one snackbar event, of type ERROR.
            assertEquals(ResultStatus.ERROR, (events.single() as ShowSnackbar).type)
        }
    }

    // The FAWRY code's copy button: the code goes to the clipboard and a success snackbar says so.
    @Test
    fun copiedFawryCodeIsOnTheClipboard() {
        // The payment answer does not matter here, since Pay is never dispatched.
        val viewModel = viewModel(Response.error(422, "{}".toResponseBody()))
        val events = mutableListOf<Any>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events += it } }

        viewModel.dispatchAction(CopyFawryCodeToClipboard("123456"))
        shadowOf(Looper.getMainLooper()).idle()

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Robolectric's clipboard keeps the clip, so the copied text can be read back.
        assertEquals("123456", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(ResultStatus.SUCCESS, (events.single() as ShowSnackbar).type)
    }

    // A cart the server refuses leaves the screen on its error, and paying sends nothing.
    @Test
    fun aRefusedCartIsNotPaid() {
        // Set before viewModel(), so the LoadCart dispatched there already fails with HTTP 500.
        cartRefused = true
        val viewModel = viewModel(Response.success(PaymentGatewayResponse(PaymentResponse("https://pay.example.invalid/1", 9, null, null), true)))
        // app.result.Error is written out in full so it is not confused with kotlin.Error.
        assertTrue(viewModel.checkoutState.value.result is app.result.Error)

        pay(viewModel)

        // With no loaded cart, Pay sends no payment body at all and loading stays off.
        assertTrue(payments.isEmpty())
        assertFalse(viewModel.checkoutState.value.isLoading)
    }
}
