/*
 * Holds one listing as read from JSON. Every property is nullable with a null default, so keys
 * absent from the payload decode as null rather than failing. @SerialName binds snake_case keys
 * such as title_l1, ad_license and posted_at to camelCase properties. Nested objects and lists are
 * decoded by their own DTO types, and ListingResponseSerializer reads the listing element of a
 * response into this class.
 */
package app.dto2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListingDto2(
    val id: Int? = null,
    val title: String? = null,
    @SerialName("title_l1") val titleL1: String? = null,
    val description: String? = null,
    @SerialName("description_l1") val descriptionL1: String? = null,
    @SerialName("location") val locationDto: LocationDto? = null,
    val price: Long? = null,
    @SerialName("listing_category") val listingCategoryDto: ListingCategoryDto? = null,
    @SerialName("posted_by") val postedByDto: PostedByDto? = null,
    @SerialName("images") val imageDtos: List<ImageDto>? = null,
    @SerialName("ad_license") val adLicense: String? = null,
    @SerialName("trucheck") val trucheckDto: TrucheckDto? = null,
    @SerialName("permit_number") val permitNumber: String? = null,
    @SerialName("dynamic_data") val dynamicDataDto: DynamicDataDto? = null,
    @SerialName("platform_listings") val platformListingsDto: List<PlatformListingDto>? = null,
    val url: String? = null,
    @SerialName("url_l1") val urlL1: String? = null,
    @SerialName("posted_at") val postedAt: String? = null,
) {
    /**
     * Prints all 18 properties in declaration order under the label ListingDto; nested DTOs and
     * lists appear through their own toString.
     */
    override fun toString(): String =
        "ListingDto(id=$id, title=$title, titleL1=$titleL1, description=$description, descriptionL1=$descriptionL1, " +
            "locationDto=$locationDto, price=$price, listingCategoryDto=$listingCategoryDto, postedByDto=$postedByDto, " +
            "imageDtos=$imageDtos, adLicense=$adLicense, trucheckDto=$trucheckDto, permitNumber=$permitNumber, " +
            "dynamicDataDto=$dynamicDataDto, platformListingsDto=$platformListingsDto, url=$url, urlL1=$urlL1, " +
            "postedAt=$postedAt)"
}
