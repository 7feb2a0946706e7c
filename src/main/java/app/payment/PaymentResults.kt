package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.analytics.AnalyticsLogger
import app.checkout.CheckoutState
import app.checkout.PaymentMethodEnum
import app.dispatch.PaymentMethod
import app.dispatch.PaymentMode
import app.dto.ListingActions
import app.payment.event.PaymentEvent
import app.payment.event.PaymentModeChanged
import app.result.Loading
import app.result.Success
import app.shop.model.OrderLineItemUiModel
import app.shop.model.OrderSummaryUiModel
import app.theme.AppTheme
import app.ui.components2.ScreenComponents
import checkout.response.Cart
import com.brarotia.brarotia_egypt.R
import feedback2.AppLocals

/**
 * The payment screen's body for the cart load in [state]: placeholders while it loads, an error
 * message when it fails, else the payment methods the cart offers (its available channels) and the
 * cart's order summary.
 */
@Composable
fun ResultsContent(
    state: CheckoutState,
    contentPadding: PaddingValues,
    appSession: ListingActions,
    eventTracker: AnalyticsLogger,
    onIntent: (PaymentEvent) -> Unit
) {
    val result = state.result
    if (result == Loading) {
        PaymentListShimmer(Modifier.padding(top = AppTheme.dimens.md), contentPadding)
    } else if (result !is Success<*>) {
        ScreenComponents.ErrorMessage(stringResource(R.string.description_error_unknown), Modifier.padding(contentPadding))
    } else {
        val modes = (result.data as Cart?)?.availableChannels.orEmpty()
            .filter { it.enabled != false }
            .mapNotNull { channel -> PaymentMethodEnum.entries.firstOrNull { it.code == channel.slug } }
            .map { PaymentMethod.of(it) }
            .map { PaymentMode(stringResource(it.label), it.icon, it) }
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimens.md).padding(contentPadding),
            contentPadding = PaddingValues(top = AppTheme.dimens.md),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.md)
        ) {
            item {
                PaymentMethodsList(
                    modes,
                    PaymentMethod.of(state.selectedMethod),
                    state.isLoadingPaymentModes,
                    state.fawryCode,
                    state.fawryExpiry,
                    { mode -> mode.method.channel?.let { onIntent(PaymentModeChanged(it)) } },
                    onIntent
                )
            }
            // After the methods, the order summary of a cart that has lines (the first commit's
            // LambdaDispatcher kind 15): each line's title and price, the total the cart's net amount.
            val cart = result.data as Cart?
            val lines = cart?.cartDetails.orEmpty().map { OrderLineItemUiModel(it.itemTitle.orEmpty(), (it.itemPrice ?: 0.0).toInt(), it.itemPrice == 0.0) }
            if (lines.isNotEmpty()) item {
                val currency = AppLocals.LocalAppConfiguration.current.getCountryConfig().currencyCode()
                OrderSummary(OrderSummaryUiModel(lines, currency, (cart?.netAmount ?: 0.0).toInt(), null))
            }
        }
    }
}
