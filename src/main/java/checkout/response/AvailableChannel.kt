/*
 * Holds six nullable values read from one entry of a cart response. AvailableChannelSerializer
 * fills them and calls the seen1 constructor, so a decoded instance is built only if every element
 * was present, though any of them may be null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package checkout.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = AvailableChannelSerializer::class)
@OptIn(InternalSerializationApi::class)
data class AvailableChannel(
        val enabled: Boolean?,
        val fee: Double?,
        val id: Int?,
        val netAmount: Double?,
        val slug: String?,
        val totalAmount: Double?
) {

    constructor(seen1: Int, enabled: Boolean?, fee: Double?, id: Int?, netAmount: Double?, slug: String?, totalAmount: Double?) : this(enabled, fee, id, netAmount, slug, totalAmount) {
        // all six elements are required
        if (63 != (seen1 and 0x3f)) {
            throwMissingFieldException(seen1, 0x3f, AvailableChannelSerializer.descriptor)
        }
    }

}
