package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property defaults to null, so a key absent from the payload decodes to null instead of
 * failing. A platform listing of the listing answer (listings/{id}): its products information is a
 * list of products, as my ads' reader of that answer (app.listing.dto.PlatformListing) takes it.
 */
@Serializable
data class PlatformListingDto(
    val id: Long? = null,

    @SerialName("contact_details")
    val contactDetailsDto: ContactDetailsDto? = null,

    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("disposition")
    val dispositionDto: DispositionDto2? = null,
    val extension: String? = null,

    @SerialName("posted_at")
    val postedAt: String? = null,

    val health: String? = null,

    @SerialName("listing_id")
    val listingId: Long? = null,

    @SerialName("expiry_date")
    val expiryDate: String? = null,

    @SerialName("platform")
    val platformDto: PlatformDto? = null,

    @SerialName("platform_listing_id")
    val platformListingId: Long? = null,

    @SerialName("products_information")
    val productsInformationDto: List<ProductInformationDto>? = null,

    val badges: List<ListingBadgeDto>? = null,
    val score: Long? = null,

    @SerialName("show_on_web")
    val showOnWeb: Boolean? = null,

    val source: String? = null,

    @SerialName("autorenewal_on")
    val autoRenewal: Boolean? = null,

    @SerialName("status")
    val statusDto: StatusDto2? = null,

    @SerialName("updated_at")
    val updatedAt: String? = null,

    val url: String? = null,

    @SerialName("url_l1")
    val urlL1: String? = null,

    @SerialName("rega_info")
    val regaInfoDto: RegaInfoDto? = null
)
