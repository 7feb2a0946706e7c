package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Totals are nullable doubles. A missing product_wise key yields null rather than an empty list.
 */
@Serializable
data class CreditsDto(
    val allocated: Double? = null,
    val available: Double? = null,
    val used: Double? = null,
    val expiring: Double? = null,
    @SerialName("percentage_used") val percentageUsed: Double? = null,
    @SerialName("product_wise") val productWise: List<ProductWiseDto>? = null
)
