@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package home.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Every element is nullable yet none has a default, so each key must appear in the input; an
 * explicit null is accepted but an absent key fails decoding.
 */
@Serializable(with = PaginationDomainSerializer::class)
data class PaginationDomain(
    val currentPage:Int?,
    val nextPage:Int?,
    val prevPage:Int?,
    val totalPages:Int?,
    val totalCount:Int?
) {
    // Used by the serializer; bit i of seenMask is set when element i was read.
    @OptIn(InternalSerializationApi::class)
    constructor(
        seenMask: Int,
        currentPage: Int?,
        nextPage: Int?,
        prevPage: Int?,
        totalPages: Int?,
        totalCount: Int?,
    ) : this(currentPage, nextPage, prevPage, totalPages, totalCount) {
        // all five elements are required
        if (31 != (seenMask and 0x1f)) {
            // 31 is 0x1f, the five low bits; throwMissingFieldException compares seenMask against
            // it to name the absent keys.
            throwMissingFieldException(seenMask, 31, PaginationDomainSerializer.descriptor)
        }
    }
}
