/*
 * Holds one listing's full detail record as optional fields, each null by default, so partial
 * input still builds an instance; conversion goes through ListingSerializer. The companion's
 * childSerializers array gives that serializer a lazily built serializer for each list-typed
 * property and null for the rest. toString is overridden to print every property under the label
 * Listing.
 */
package app.listing.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement

@Serializable(with = ListingSerializer::class)
data class ListingDetailDto(
  val id: Int? = null,
  val externalId: Int? = null,
  val title: String? = null,
  val titleL1: String? = null,
  val locationDto: LocationDto? = null,
  val price: Long? = null,
  val url: String? = null,
  val urlL1: String? = null,
  val listingCategory: ListingCategory? = null,
  val postedBy: PostedByDto? = null,
  val imagesCount: Int? = null,
  val images: List<ImageDto?>? = null,
  val health: Health? = null,
  val videos: List<JsonElement?>? = null,
  val trucheck: JsonElement? = null,
  val description: String? = null,
  val descriptionL1: String? = null,
  val dynamicData: DynamicData? = null,
  val searchText: String? = null,
  val platformListings: List<PlatformListing?>? = null
) {
    /**
     * Every property has to be listed here by hand, because this override replaces the data class
     * version; a new property left out of this string will not appear in the output.
     */
    override fun toString(): String =
        "Listing(id=$id, externalId=$externalId, title=$title, titleL1=$titleL1, locationDto=$locationDto, " +
            "price=$price, url=$url, urlL1=$urlL1, listingCategory=$listingCategory, postedBy=$postedBy, " +
            "imagesCount=$imagesCount, images=$images, health=$health, videos=$videos, trucheck=$trucheck, " +
            "description=$description, descriptionL1=$descriptionL1, dynamicData=$dynamicData, " +
            "searchText=$searchText, platformListings=$platformListings)"

    /**
     * PUBLICATION mode lets several threads run an initializer at the same time without a lock,
     * but every reader then sees the single stored serializer; each list serializer is built only
     * on its first access.
     */
    companion object {
        /**
         * One slot per property in declaration order: 11 is images, 13 is videos (kept as raw JSON
         * entries), 19 is platformListings; null slots use the plain serializer. Adding or reordering properties
         * must shift these indexes.
         */
        val childSerializers = arrayOf<Lazy<*>?>(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ImageDto.serializer().nullable) },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(JsonElement.serializer().nullable) },
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PlatformListing.serializer().nullable) }
        )
    }
}
