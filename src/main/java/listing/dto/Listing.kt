/*
 * Models a listing as an optional id plus a nullable list of possibly null platform entries,
 * encoded by ListingSerializer.
 */
package listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable(with = ListingSerializer::class)
data class Listing(
    val id: Int?,
    val platformListings: List<PlatformListings?>?
) {
    /**
     * Entries line up with the properties in order: id has none, platformListings gets a list
     * serializer that allows null elements.
     */
    companion object {
        // Element serializers built on first use; only the platform listings need one.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<List<PlatformListings?>>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PlatformListingsSerializer.nullable) },
        )
    }
}
