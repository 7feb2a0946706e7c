/*
 * Holds a listing stats response: a nullable list of nullable ListingStatDto entries, a nullable
 * total count and a nullable success flag.
 */
package app.listing.dto

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable(with = MyListingStatsResponseDtoSerializer::class)
data class MyListingStatsResponseDto(
    val stats: List<ListingStatDto?>?,
    val totalCount: Int?,
    val success: Boolean?
) {
    /**
     * Slots follow property order. Only the stats slot holds a serializer, and the other two slots
     * are null.
     */
    companion object {
        /** Serializer of the stats list (element index 0), built on first use. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ListingStatDto.serializer().nullable) },
            null,
            null,
        )
    }
}
