/*
 * Describes one product's share of credits, the element type of CreditsDto.productWise, read from
 * JSON by the keys in its SerialName annotations.
 */
package app.upsell.applyproducts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields are nullable with null defaults, so absent keys decode as null instead of failing.
 */
@Serializable
data class ProductWiseDto(
    @SerialName("id") val id: Int? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("allocated") val allocated: Float? = null,
    @SerialName("available") val available: Float? = null,
    @SerialName("used") val used: Float? = null,
    @SerialName("expiring") val expiring: Float? = null,
    @SerialName("percentage_used") val percentageUsed: Float? = null
)
