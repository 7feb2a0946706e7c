/*
 * Holds a listing id and its platform listings, both optional, and is converted through
 * ApplyProductsListingSerializer; the companion's childSerializers leaves slot 0 empty for id and
 * lazily builds the list serializer with nullable elements for slot 1.
 */
package app.listing.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable(with = ApplyProductsListingSerializer::class)
data class ListingWithPlatforms(
  val id: Int? = null,
  val platformListings: List<PlatformListing2?>? = null
) {
    override fun toString(): String = "Listing(id=$id, platformListings=$platformListings)"

    companion object {
        val childSerializers = arrayOf<Lazy<*>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PlatformListing2.serializer().nullable) }
        )
    }
}
