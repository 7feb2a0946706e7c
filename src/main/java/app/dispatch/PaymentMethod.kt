package app.dispatch

import app.checkout.PaymentMethodEnum
import com.brarotia.brarotia_egypt.R

/**
 * The payment methods the payment screen draws: [label] and [icon] are its header's text and
 * image; [channel] is the checkout channel (app.checkout.PaymentMethodEnum) it pays through, the
 * cart's available channel with that slug. No channel of the checkout is a debit card, so the
 * cart never offers DEBIT_CARD.
 */
enum class PaymentMethod(val label: Int, val icon: Int, val channel: PaymentMethodEnum?) {
    CREDIT_CARD(R.string.payment_credit_card, R.drawable.ic_credit_debit_banner, PaymentMethodEnum.PAYMOB_CARD),
    FAWRY(R.string.str_pay_with_fawry, R.drawable.ic_fawry_card_machine, PaymentMethodEnum.FAWRY),
    DEBIT_CARD(R.string.credit_debit_card_details, R.drawable.ic_credit_debit_banner, null);

    companion object {
        /** The method that pays through [channel]. */
        fun of(channel: PaymentMethodEnum): PaymentMethod = entries.first { it.channel == channel }
    }
}

/** One option of the payment screen's method row: its [name], icon and [method]. */
data class PaymentMode(val name: String, val iconResId: Int, val method: PaymentMethod)
