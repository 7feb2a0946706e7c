/*
 * One element of CreditsDto's product_wise list: a product's id, name and nullable Double credit
 * amounts, each null when its key is absent.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("mylisting.data.dto.response.ProductWiseDto")
data class ProductWiseDto(
    val id: Int? = null,
    val name: String? = null,
    val allocated: Double? = null,
    val available: Double? = null,
    val used: Double? = null,
    val expiring: Double? = null,
    @SerialName("percentage_used") val percentageUsed: Double? = null
)
