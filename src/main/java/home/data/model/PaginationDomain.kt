@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package home.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Every element is nullable yet none has a default, so each key must appear in the input; an
 * explicit null is accepted but an absent key fails decoding.
 */
@Serializable
data class PaginationDomain(
    @SerialName("current_page")
    val currentPage:Int?,
    @SerialName("next_page")
    val nextPage:Int?,
    @SerialName("prev_page")
    val prevPage:Int?,
    @SerialName("total_pages")
    val totalPages:Int?,
    @SerialName("total_count")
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
