package app.listing.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property is nullable with a null default, so any subset of fields may be missing from the
 * payload and decoding still yields an instance. Health and extension stay as raw JsonElement
 * trees.
 */
@Serializable(with = PlatformListingSerializer::class)
data class PlatformListing(
    val id: Int? = null,
    val contactDetailsDto: ContactDetailsDto? = null,
    val createdAt: String? = null,
    val disposition: Disposition? = null,
    val extension: JsonElement? = null,
    val postedAt: String? = null,
    val expiryDate: String? = null,
    val health: JsonElement? = null,
    val listingId: Int? = null,
    val platform: PlatformDto? = null,
    val platformListingId: Int? = null,
    val productsInformation: List<String>? = null,
    val badges: List<Badge>? = null,
    val autoRenewalOn: Boolean? = null,
    val score: Int? = null,
    val showOnWeb: Boolean? = null,
    val source: String? = null,
    val status: StatusDto? = null,
    val updatedAt: String? = null,
    val url: String? = null,
    val urlL1: String? = null,
    val regaInfo: RegaInfo? = null,
)
