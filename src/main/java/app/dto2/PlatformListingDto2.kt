/*
 * Carries one platform's listing data: nested platform, status and disposition objects, two URL
 * strings, an update time kept as raw text, and a map of product information by string key. Every
 * field defaults to null, so any subset of keys decodes.
 */
package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class PlatformListingDto2(
    @SerialName("platform")
    public val platformDto: PlatformDto2? = null,
    @SerialName("status")
    public val statusDto: StatusDto? = null,
    @SerialName("disposition")
    public val dispositionDto: DispositionDto? = null,
    @SerialName("updated_at")
    public val updatedAt: String? = null,
    @SerialName("url")
    public val url: String? = null,
    @SerialName("url_l1")
    public val urlL1: String? = null,
    @SerialName("products_information")
    public val productsInformationDto: Map<String, ProductInformationDto>? = null,
) {
    public companion object

    /**
     * Replaces the data-class text form. Inside buildString, plain this is the StringBuilder, so
     * each field needs the this@PlatformListingDto2 label. Null fields print as "null".
     */
    public override fun toString(): String {
        return buildString {
            append("PlatformListingDto(").append("platformDto=").append(this@PlatformListingDto2.platformDto)
                .append(", statusDto=").append(this@PlatformListingDto2.statusDto).append(", dispositionDto=")
                .append(this@PlatformListingDto2.dispositionDto).append(", updatedAt=")
                .append(this@PlatformListingDto2.updatedAt).append(", url=").append(this@PlatformListingDto2.url)
                .append(", urlL1=").append(this@PlatformListingDto2.urlL1).append(", productsInformationDto=")
                .append(this@PlatformListingDto2.productsInformationDto).append(")")
        }
    }
}
