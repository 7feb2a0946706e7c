/*
 * Carries a user ID and a list of listing IDs, and keeps on its companion the serializer table
 * that MyListingStatsRequestDtoSerializer indexes by element position. The serializer-only
 * constructor checks the mask before the list is cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MyListingStatsRequestDtoSerializer::class)
internal data class MyListingStatsRequestDto(
    @get:JvmName("getUserId") val userId: Int,
    @get:JvmName("getListingIds") val listingIds: List<String>,
) {
    // Used by the serializer; fails unless every required field was read
    internal constructor(seen: Int, userId: Int, listingIds: List<String>?) : this(
        userId,
        kotlin.run {
            // Bits 0 and 1 stand for user_id and listing_ids; seen 2 means only the list arrived,
            // and 2 != 3 throws.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, MyListingStatsRequestDtoSerializer.descriptor)
            }
            listingIds as List<String>
        }
    )

    companion object {
        // Slot 0 is null because the int field uses IntSerializer directly; only slot 1 holds a
        // lazy list serializer.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ArrayListSerializer(StringSerializer) }
        )
    }
}
