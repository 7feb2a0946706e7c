/*
 * Describes one new-car listing and turns its market and official price bounds into a single
 * display string, priceRange, when the object is built.
 */
package home.data.model

import app.util2.NumberFormats

data class LatestNewCarDomain(
    val id: String?,
    val title: String,
    val price: Double?,
    val minMarketPrice: Double?,
    val maxMarketPrice: Double?,
    val minOfficialPrice: Double?,
    val maxOfficialPrice: Double?,
    val model: DynamicFieldDto?,
    val make: DynamicFieldDto?,
    val launchDate: String?,
    val variantCount: Int?,
    val discount: Int?,
    val listingCategoryResponse: ListingCategoryDomain?,
    val newListingImage: List<NewListingImageDomain?>
) {
    /**
     * This is computed once in the initializer, so it does not change unless copy builds a new
     * instance.
     */
    val priceRange: String = run {
        // A price of zero or below counts as missing, the same as null.
        val minMarket = minMarketPrice?.takeIf { it > 0 }
        val maxMarket = maxMarketPrice?.takeIf { it > 0 }
        val minOfficial = minOfficialPrice?.takeIf { it > 0 }
        val maxOfficial = maxOfficialPrice?.takeIf { it > 0 }

        // Prefer market prices when available, fallback to official
        val min = minMarket ?: minOfficial
        // Each bound falls back on its own, so min can come from the market price while max comes
        // from the official price; for example, minMarket 0, minOfficial 5000 and maxMarket 8000
        // give min 5000 and max 8000.
        val max = maxMarket ?: maxOfficial

        when {
            min != null && max != null -> {
                if (min == max) {
                    // Single price - show with NumberFormats
                    NumberFormats.formatNumber(min)
                } else {
                    // Price range - show in ascending order (min to max) with NumberFormats
                    val (lowPrice, highPrice) = if (max < min) {
                        // Mixing the two sources can leave max below min, so the pair is swapped
                        // to keep the output ascending.
                        max to min
                    } else {
                        min to max
                    }
                    "${NumberFormats.formatNumber(lowPrice)} - ${NumberFormats.formatNumber(highPrice)}"
                }
            }
            // If only one bound exists, a single formatted price is shown; if neither exists, the
            // result is an empty string.
            min != null -> NumberFormats.formatNumber(min)
            max != null -> NumberFormats.formatNumber(max)
            else -> ""
        }
    }
}
