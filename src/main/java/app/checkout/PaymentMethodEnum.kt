package app.checkout

/**
 * The payment channels checkout offers; [code] is the channel's slug, sent as the payment method
 * and matched against the cart's available channels.
 */
enum class PaymentMethodEnum(val code: String) {
    PAYMOB_CARD("paymob_card"),
    FAWRY("fawry"),
}
