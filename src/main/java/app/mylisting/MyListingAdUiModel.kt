package app.mylisting

import app.dto.MyListingInfo
import app.dto.MyListingProductInformation
import app.config.CountryConfiguration
import app.mylisting2.MyListingActionState
import app.util.getLabel
import app.util2.DateHelper
import app.util2.NumberFormats
import helpers.toJsonObjectOrNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

data class MyListingAdUiModel(
    val myListingInfo: MyListingInfo,
    val config: CountryConfiguration,
    val myListingActionState: MyListingActionState?,
    val languageConfig: String
) {
    val attributes: Map<String, Any> = myListingInfo.dynamicFields

    /**
     * Uses the medium-size URL of the image with order 1. If there is none, the result is an empty
     * string.
     */
    val primaryValue: String
        get() = myListingInfo.myListingImages.firstOrNull {
            it.order == 1
        }?.size?.medium ?: ""

    val subtitle: String
        get() = NumberFormats.formatNumber(myListingInfo.price) + " " + config.configurations.currencyCode

    /**
     * The year is appended only when present and numeric, for example "Toyota Corolla 2019" or
     * "Toyota Corolla".
     */
    val vehicleTitle: String
        get() = listOfNotNull(
            attributes["make"].toJsonObjectOrNull()?.let { getLabel(it, languageConfig) },
            attributes["model"].toJsonObjectOrNull()?.let { getLabel(it, languageConfig) },
            (attributes["year"] as? JsonPrimitive)?.intOrNull
        )
            .joinToString(" ")

    /**
     * Get formatted durations for display
     */
    fun getFormattedDurations(): ArrayList<MyListingProductInformation> {
        return myListingInfo.myListingProductInformation.mapTo(ArrayList()) { product ->
            if (product.endDate.isBlank()) return@mapTo product
            // A blank end date, or one that cannot be turned into hours, leaves the product
            // unchanged.
            val hoursLeft = DateHelper.hoursUntil(product.endDate) ?: return@mapTo product

            // More than 24 hours is split into days and hours, so 50 becomes "2d 2h". Exactly 24
            // stays as "24h".
            val remainingTime = if (hoursLeft > 24L) "${hoursLeft / 24}d ${hoursLeft % 24}h"
            else "${hoursLeft}h"
            product.copy(
                endDate = remainingTime
            )
        }
    }
}
