/*
 * Carries the listing, product, texts, required quantity, available credits and credit unit price
 * for confirming a product's application.
 */
package app.mylisting2

import app.listing4.ApplicableProduct

data class ApplyProductConfirmationBottomSheetData(
    val listingId: Int,
    val applicableProduct: ApplicableProduct,
    val sheetTitle: String,
    val title: String,
    val description: String,
    val requiredQuantity: Int,
    val availableCredits: Int,
    val currencyUnit: String,
    val creditUnitPrice: Double,
    val productSlug: String
)
