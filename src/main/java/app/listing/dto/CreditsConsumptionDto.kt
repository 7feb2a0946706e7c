package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty object decodes to an instance with all fields null.
 */
// Fixed serial name, independent of this package.
@Serializable
@SerialName("mylisting.data.dto.response.CreditsConsumptionBrarotiaDto")
data class CreditsConsumptionDto(
    @SerialName("available") val available: Double? = null,
    @SerialName("expiring") val expiring: Double? = null,
    @SerialName("allocated") val allocated: Double? = null,
    @SerialName("used") val used: Double? = null,
    @SerialName("percentage_used") val percentageUsed: Double? = null,
    @SerialName("product_wise") val productWise: List<ProductWiseDto>? = null
)
