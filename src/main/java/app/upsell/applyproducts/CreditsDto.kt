/*
 * Holds a credit summary decoded from JSON by kotlinx.serialization, with per-product figures in
 * product_wise.
 */
package app.upsell.applyproducts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every scalar defaults to null and the list to empty, so JSON missing a key still decodes.
 */
@Serializable

data class CreditsDto(
    @SerialName("allocated") val allocated: Float? = null,
    @SerialName("available") val available: Double? = null,
    @SerialName("used") val used: Float? = null,
    @SerialName("expiring") val expiring: Float? = null,
    @SerialName("percentage_used") val percentageUsed: Float? = null,
    @SerialName("product_wise") val productWise: List<ProductWiseDto> = emptyList()
)
