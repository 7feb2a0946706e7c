/*
 * Plain checkout data: listing, required quantity, optional expiry days, credit unit price and
 * line items.
 */
package app.dto

data class CheckoutInformation(
    val listingId: Int,
    val requiredQuantity: Int,
    val expiryDays: Int?,
    val creditUnitPrice: Double,
    val lineItems: List<*>,
)
