/*
 * Immutable snapshot of the lead form: contact fields, price and deposit, make and model ids, lead
 * type and loan years.
 */
package fasttrack

data class FastTrackUiState(
    val name: String,
    val phoneNumber: String,
    val phoneDialCode: String,
    val email: String,
    val totalPrice: Int,
    val depositAmountPercentage: Int,
    val depositAmountPriceEgp: Int,
    val isPercentageSelected: Boolean,
    val makeId: Int,
    val modelId: Int,
    val leadType: String,
    val loanDurationYears: Int,
)
