package checkout.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ─── Checkout / payment ───────────────────────────────────────────────────────

@Serializable @SerialName("checkout.presentation.navigation.CheckoutRoute")
data class CheckoutRoute(
    val listingId:        Int,
    val requiredQuantity: Int,
    val expiryDays:       Int?,
    /** The credit price for this listing. */
    val creditUnitPrice:  Double,
    val lineItems:        List<String> = emptyList(),
)
