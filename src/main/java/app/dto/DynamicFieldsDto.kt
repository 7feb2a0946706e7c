package app.dto

import kotlinx.serialization.Serializable

/**
 * Lists default to empty and the numbers to null, so missing keys never fail decoding.
 */
@Serializable
data class DynamicFieldsDto(
    val features: List<FeaturesDto> = emptyList(),
    val highlightedPoints: List<HighlightedPointsDto> = emptyList(),
    val minInstallment: Int? = null,
    val minDeposit: Int? = null,
    val duration: Int? = null
)
