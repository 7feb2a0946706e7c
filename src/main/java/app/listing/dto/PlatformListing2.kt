/*
 * Holds one platform's listing: platform, status, disposition, update time, two URLs and product
 * information keyed by string, each optional. Multi-word properties are mapped to snake_case keys
 * through SerialName.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type in its descriptor.
 */
@Serializable
@SerialName("mylisting.data.dto.response.ApplyProductsResponseDto.PlatformListing")
data class PlatformListing2(
    val platform: Platform? = null,
    val status: Status? = null,
    val disposition: Disposition? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    val url: String? = null,
    @SerialName("url_l1")
    val urlL1: String? = null,
    @SerialName("products_information")
    val productsInformation: Map<String, ProductInformation2>? = null,
) {
    // Text form is labelled "PlatformListing", not with this class's name
    override fun toString(): String =
        "PlatformListing(platform=$platform, status=$status, disposition=$disposition, updatedAt=$updatedAt, url=$url, urlL1=$urlL1, productsInformation=$productsInformation)"
}
