package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.analytics.AnalyticsLogger
import app.checkout.CheckoutState
import app.checkout.VoucherStatus
import app.dto.ListingActions
import app.listing.events.ShowSnackbar
import app.payment.PaymentCardShimmer
import app.payment.PaymentMethodsListShimmer
import app.payment.event.Pay
import app.payment.event.PaymentEvent
import app.result.Success
import app.theme.AppTheme
import app.storage.AnalyticsEvents
import checkoutresult.CheckoutBack
import checkoutresult.CheckoutEvent
import checkoutresult.CheckoutResultIntent as NavIntent
import com.brarotia.brarotia_egypt.R
import feedback2.AppLocals

/** The signed-in session the payment screen reads: the app's user manager local. */
val LocalAppSession: ProvidableCompositionLocal<ListingActions> = AppLocals.LocalSession

/**
 * The payment screen's top bar: its back button sends [CheckoutBack], which the checkout's handler,
 * NavActionHandler2 case 10, carries out by popping the checkout, wherever it was opened from.
 */
@Composable
fun PaymentTopBar(onNavigationIntent: (NavIntent) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background).padding(AppTheme.dimens.sm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = { onNavigationIntent(CheckoutBack) }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = AppTheme.colors.textPrimary)
        }
        Text(text = stringResource(R.string.checkout), color = AppTheme.colors.textTitle, style = AppTheme.typography.bold.title)
    }
}

/**
 * The payment screen's bottom bar (the first commit's ActionRunner2 kind 7): the pay button, which
 * logs click_pay and pays the loaded cart through the selected method, waiting while a payment runs;
 * once the checkout succeeded (a FAWRY code issued) it logs back_to_my_ads and sends [CheckoutEvent],
 * back to my listings.
 */
@Composable
fun PaymentBottomBar(
    state: CheckoutState,
    context: Context,
    appSession: ListingActions,
    eventTracker: AnalyticsLogger,
    onNavigationIntent: (NavIntent) -> Unit,
    onIntent: (PaymentEvent) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background).padding(AppTheme.dimens.md),
        horizontalArrangement = Arrangement.Center
    ) {
        val done = state.voucherStatus == VoucherStatus.SUCCESS
        Button(
            onClick = {
                val bundle = AnalyticsEvents.baseBundle(appSession)
                bundle.putString("website_section", "sell")
                bundle.putString("page_type", "checkout")
                if (done) {
                    bundle.putString("page_section", "back_to_my_ads")
                    eventTracker.logEvent(bundle, "click")
                    onNavigationIntent(CheckoutEvent)
                } else {
                    bundle.putString("listing_id", state.listingId.toString())
                    bundle.putString("name", state.selectedMethod.name)
                    eventTracker.logEvent(bundle, "click_pay")
                    onIntent(Pay)
                }
            },
            enabled = state.result is Success<*> && !state.isLoading,
            modifier = Modifier.fillMaxWidth(),
            // The app's colours, as its main button's (MaterialTheme's roles are all one filler).
            colors = AppTheme.colors.let { ButtonDefaults.buttonColors(it.primary, it.white, it.disabled, it.white) }
        ) {
            Text(text = stringResource(if (done) R.string.go_to_my_ads else R.string.checkout))
        }
    }
}

/** The web page of a card payment at [url]; a link it opens goes to [onRedirect], back to [onClose]. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun RedirectWebView(url: String?, onClose: () -> Unit, onRedirect: (String) -> Unit) {
    BackHandler(onBack = onClose)
    if (url == null) return
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        onRedirect(request.url.toString())
                        return false
                    }
                }
                loadUrl(url)
            }
        }
    )
}

/** Handles one of the checkout view model's events: a snackbar event shows its message. */
suspend fun handlePaymentUiEvent(
    event: Any?,
    context: Context,
    snackbarHostState: SnackbarHostState,
    onIntent: (PaymentEvent) -> Unit
) {
    if (event is ShowSnackbar) {
        snackbarHostState.showSnackbar(event.message.resolve(context))
    }
}

/** The loading placeholders of the payment screen's list: the cart card and the methods section. */
fun LazyListScope.shimmerListItems() {
    item { PaymentCardShimmer() }
    item { PaymentMethodsListShimmer() }
}

/** Placeholder options of the payment methods row, one per option tile. */
fun LazyListScope.shimmerPaymentOptions() {
    items(3) {
        Box(
            modifier = Modifier
                .size(130.dp, 70.dp)
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.shimmer)
        )
    }
}
