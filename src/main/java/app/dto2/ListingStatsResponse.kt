/*
 * Response holding a nullable list of nullable stat entries, a total count and a success flag,
 * serialized by ListingStatsResponseSerializer. No property has a default, so every constructor
 * call must pass all three. The companion's lazy holder builds the list serializer under
 * PUBLICATION mode.
 */
package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable(with = ListingStatsResponseSerializer::class)
data class ListingStatsResponse(
    val statsDto: List<ListingStatDto?>?,
    val totalCount: Int?,
    val success: Boolean?
) {
    companion object {
        // Element serializers built on first use; only the stats list needs one.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<List<ListingStatDto?>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ListingStatDtoSerializer.nullable) },
        )
    }
}
