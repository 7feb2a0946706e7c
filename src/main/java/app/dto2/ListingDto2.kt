package app.dto2

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so an empty object is a valid instance.
 */
@Serializable
data class ListingDto2(
    val id: Int? = null,
    val title: String? = null,
    val titleL1: String? = null,
    val description: String? = null,
    val descriptionL1: String? = null,
    val locationDto: LocationDto? = null,
    val price: Long? = null,
    val listingCategoryDto: ListingCategoryDto? = null,
    val postedByDto: PostedByDto? = null,
    val imageDtos: List<ImageDto>? = null,
    val adLicense: String? = null,
    val trucheckDto: TrucheckDto? = null,
    val permitNumber: String? = null,
    val dynamicDataDto: DynamicDataDto? = null,
    val platformListingsDto: List<PlatformListingDto2>? = null,
    val url: String? = null,
    val urlL1: String? = null,
    val postedAt: String? = null,
) {
    /**
     * The string lists all eighteen fields in declaration order, under the name ListingDto without
     * the 2 suffix.
     */
    override fun toString(): String =
        "ListingDto(id=$id, title=$title, titleL1=$titleL1, description=$description, descriptionL1=$descriptionL1, " +
            "locationDto=$locationDto, price=$price, listingCategoryDto=$listingCategoryDto, postedByDto=$postedByDto, " +
            "imageDtos=$imageDtos, adLicense=$adLicense, trucheckDto=$trucheckDto, permitNumber=$permitNumber, " +
            "dynamicDataDto=$dynamicDataDto, platformListingsDto=$platformListingsDto, url=$url, urlL1=$urlL1, " +
            "postedAt=$postedAt)"
}
