/*
 * Describes one platform's listing state: platform, status, disposition, update time and two URLs,
 * all nullable.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("mylisting.data.dto.response.ApplyProductsResponseDto.PlatformListing")
data class PlatformListing2(
    val platform: Platform? = null,
    val status: Status2? = null,
    val disposition: Disposition3? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    val url: String? = null,
    @SerialName("url_l1") val urlL1: String? = null,
    @SerialName("products_information") val productsInformation: Map<String, JsonElement?>? = null
)
