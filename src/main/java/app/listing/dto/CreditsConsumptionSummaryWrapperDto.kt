package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "brarotia" maps to summary; a missing key leaves it null.
 */
@Serializable(with = CreditsConsumptionSummaryWrapperDtoSerializer::class)
data class CreditsConsumptionSummaryWrapperDto(
    @SerialName("brarotia")
    val summary: CreditsConsumptionDto? = null
)
