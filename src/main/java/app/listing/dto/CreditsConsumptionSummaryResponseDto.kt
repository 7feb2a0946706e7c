package app.listing.dto

import kotlinx.serialization.Serializable

/**
 * DTO to fetch credit consumption summary from the backend.
 */
@Serializable(with = CreditsConsumptionSummaryResponseDtoSerializer::class)
data class CreditsConsumptionSummaryResponseDto(
    val creditsConsumptionSummary: CreditsConsumptionSummaryWrapperDto? = null,
    val success: Boolean? = null
)
