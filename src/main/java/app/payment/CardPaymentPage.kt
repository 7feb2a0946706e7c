package app.payment

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.checkout.CheckoutViewModel
import app.core.NavActionHandler2
import app.dto.CheckoutLineItem
import app.dto.ItemType
import app.dto.ListingActions
import app.dto.UiText
import app.listing.events.ShowSnackbar
import app.storage.AnalyticsEvents
import app.ui.LocalAppSession
import checkout.navigation.CheckoutRoute
import checkout.navigation.CheckoutWebViewRoute
import com.brarotia.brarotia_egypt.R
import feedback2.AppLocals.LocalEventTracker
import java.net.URLDecoder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import snackbar.ResultStatus

/**
 * A card payment's page (checkout.navigation.CheckoutWebViewRoute; the first commit's
 * app/syvinia/ComposeScreenLambda kind 3, left out, draws it over the checkout's view model, the
 * checkout entry's when there is one): the first commit's [RedirectNotice] of the route's URL. The
 * card gateway (the checkout's paymob_card) ends its page by redirecting with the payment's answer
 * in the `success` query parameter; the first such answer goes to [onCardPaymentResult].
 */
@Composable
fun CardPaymentPage(navController: NavHostController, entry: NavBackStackEntry) {
    val checkoutEntry = remember(entry) { runCatching { navController.getBackStackEntry<CheckoutRoute>() }.getOrNull() }
    val viewModel: CheckoutViewModel = hiltViewModel(checkoutEntry ?: entry)
    val eventTracker = LocalEventTracker.current
    val appSession = LocalAppSession.current
    val answered = remember { booleanArrayOf(false) }
    RedirectNotice(URLDecoder.decode(entry.toRoute<CheckoutWebViewRoute>().url, "UTF-8"), navController::navigateUp) { url ->
        val success = Uri.parse(url).getQueryParameter("success")
        if (success != null && !answered[0]) {
            answered[0] = true
            val items = checkoutEntry?.toRoute<CheckoutRoute>()?.lineItems?.map { Json.decodeFromString(CheckoutLineItem.serializer(), it) }
            onCardPaymentResult(success == "true", viewModel, items.orEmpty(), eventTracker, appSession, navController)
        }
    }
}

/**
 * The card payment page's end (the first commit's app/carsearch/ListingAction kind 11, left out):
 * logged as payment_success and ad_success, or payment_failed, with the checkout's listing and
 * line items. Paid, the checkout is left with its page, and the screen it was opened from gets the
 * listing's id and the product bought (the first product line's slug) as CHECKOUT_RESULT
 * (NavActionHandler2's default branch; my ads then reloads that listing, the upsell hands it on).
 * Not paid, the page is left for the checkout, which is ready again and tells that the payment
 * failed or was cancelled, once it shows.
 */
fun onCardPaymentResult(
    succeeded: Boolean,
    viewModel: CheckoutViewModel,
    items: List<CheckoutLineItem>,
    eventTracker: AnalyticsLogger,
    appSession: ListingActions,
    navController: NavHostController,
) {
    val state = viewModel.checkoutState.value
    for (event in if (succeeded) listOf("payment_success", "ad_success") else listOf("payment_failed")) {
        val bundle = AnalyticsEvents.baseBundle(appSession)
        bundle.putString("website_section", "sell")
        bundle.putString("page_type", "checkout")
        state.listingId?.let { bundle.putString("listing_id", it.toString()) }
        if (items.isNotEmpty()) bundle.putString("name", items.joinToString { it.slug })
        eventTracker.logEvent(bundle, event)
    }
    if (succeeded) {
        navController.popBackStack(CheckoutRoute::class, true)
        NavActionHandler2(navController, 11)(state.listingId, items.firstOrNull { it.itemType == ItemType.PRODUCT }?.slug)
    } else {
        navController.popBackStack()
        viewModel._checkoutState.update { it.copy(isLoading = false) }
        viewModel.viewModelScope.launch {
            viewModel._events.subscriptionCount.first { it > 0 }
            viewModel._events.emit(ShowSnackbar(UiText.StringResource(R.string.payment_failed_or_cancelled_please_try_again), ResultStatus.ERROR))
        }
    }
}
