package app.checkout

import app.result.Result

/**
 * What the checkout screen shows: [result] is the cart load (Success holds the
 * checkout.response.Cart), [selectedMethod] the chosen payment channel, [voucherStatus] the
 * checkout's status (SUCCESS once paid, which the bottom bar reads). While a payment request
 * runs, [isLoading] (the pay button) and [isLoadingPaymentModes] (the channel options) are set; a
 * FAWRY payment ends with its reference code and expiry, a card payment with the page to
 * [redirectUrl].
 */
data class CheckoutState(
    val result: Result<Any?>,
    val listingId: Int?,
    val selectedMethod: PaymentMethodEnum,
    val voucherStatus: VoucherStatus,
    val isLoadingPaymentModes: Boolean,
    val fawryCode: String?,
    val fawryExpiry: String?,
    val redirectUrl: String?,
    val isLoading: Boolean,
)
