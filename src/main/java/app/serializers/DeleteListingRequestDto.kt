/*
 * Carries the reason ID and text for deleting a listing, with a serializer-only constructor that
 * requires both fields to have been read.
 */
package app.serializers

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = DeleteListingRequestDtoSerializer::class)
internal data class DeleteListingRequestDto(
    @get:JvmName("getReasonId") val reasonId: Int,
    @get:JvmName("getReasonText") val reasonText: String,
) {
    // Used by the serializer; fails unless every required field was read
    internal constructor(seen: Int, reasonId: Int, reasonText: String?) : this(
        reasonId,
        kotlin.run {
            // Mask 3 needs bit 0 (reason_id) and bit 1 (reason_text); seen 1 gives 1 != 3 and
            // throws.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, DeleteListingRequestDtoSerializer.descriptor)
            }
            reasonText as String
        }
    )

    companion object
}
