/*
 * Holds one product's consumed credits plus its identity fields; credits are whole numbers here,
 * unlike the Double amounts elsewhere.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductWiseConsumptionDto(
    val id: Int? = null,
    val title: String? = null,
    @SerialName("title_l1") val titleL1: String? = null,
    val slug: String? = null,
    @SerialName("platform_id") val platformId: Int? = null,
    @SerialName("consumed_credits") val consumedCredits: Int? = null
)
