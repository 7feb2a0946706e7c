package checkout.navigation

import androidx.navigation.NavController
import app.dto.CheckoutLineItem
import kotlinx.serialization.json.Json

/**
 * Opens the checkout of listing [listingId] for [requiredQuantity] credits at [creditUnitPrice]
 * each; the route carries each of [lineItems] as its JSON text.
 */
fun navigateToCheckout(
    navController: NavController,
    listingId: Int,
    requiredQuantity: Int,
    expiryDays: Int?,
    creditUnitPrice: Double,
    lineItems: List<CheckoutLineItem>,
) {
    navController.navigate(
        CheckoutRoute(listingId, requiredQuantity, expiryDays, creditUnitPrice, lineItems.map { Json.encodeToString(CheckoutLineItem.serializer(), it) })
    )
}
