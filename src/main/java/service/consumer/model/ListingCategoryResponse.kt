/*
 * Defines the listing category model with id, name, name_l1 and logo_url, each nullable but with
 * no default, and serialized by ListingCategoryResponseSerializer. Its mask constructor rejects
 * input that lacked any of the four fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ListingCategoryResponseSerializer::class)
data class ListingCategoryResponse(
    @SerialName("id")
    val id: Int?,
    @SerialName("name")
    val name: String?,
    @SerialName("name_l1")
    val nameL1: String?,
    @SerialName("logo_url")
    val logoUrl: String?
) {
    // Used by the serializer; all four fields are required.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, id: Int?, name: String?, nameL1: String?, logoUrl: String?) : this(id, name, nameL1, logoUrl) {
        // All four low bits (0xf = 15) must be set. For example, seen = 11 lacks name_l1 (bit 4),
        // so the call throws a missing-field exception.
        if (15 != (seen and 0xf)) {
            throwMissingFieldException(seen, 15, ListingCategoryResponseSerializer.descriptor)
        }
    }

    companion object
}
