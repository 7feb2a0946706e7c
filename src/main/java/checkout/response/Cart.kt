/*
 * Holds seven nullable values of a cart response, two of them lists of AvailableChannel and
 * CartDetail entries. CartSerializer decodes it through the seen1 constructor, which requires that
 * every element appeared, and takes its list serializers from the companion array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package checkout.response

import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = CartSerializer::class)
@OptIn(InternalSerializationApi::class)
data class Cart(
        val amount: Double?,
        val availableChannels: List<AvailableChannel>?,
        val cartDetails: List<CartDetail>?,
        val discount: Double?,
        val id: Int?,
        val netAmount: Double?,
        val totalCredits: Double?
) {

    constructor(seen1: Int, amount: Double?, availableChannels: List<AvailableChannel>?, cartDetails: List<CartDetail>?, discount: Double?, id: Int?, netAmount: Double?, totalCredits: Double?) : this(amount, availableChannels, cartDetails, discount, id, netAmount, totalCredits) {
        // all seven elements are required
        if (127 != (seen1 and 0x7f)) {
            throwMissingFieldException(seen1, 0x7f, CartSerializer.descriptor)
        }
    }

    companion object {
        // element serializers for the list fields, indexed like the descriptor's elements
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
                null,
                lazy(mode = PUBLICATION){ (ListSerializer(AvailableChannel.serializer())) },
                lazy(mode = PUBLICATION){ (ListSerializer(CartDetail.serializer())) },
                null,
                null,
                null,
                null
        )
    }
}
