/*
 * Holds six nullable values of one line in a cart response. CartDetailSerializer builds it through
 * the seen1 constructor, which throws unless every element appeared, even as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package checkout.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = CartDetailSerializer::class)
@OptIn(InternalSerializationApi::class)
data class CartDetail(
        val id: Int?,
        val itemPrice: Double?,
        val itemQuantity: Double?,
        val itemSlug: String?,
        val itemTitle: String?,
        val itemTitleL1: String?
) {

    constructor(seen1: Int, id: Int?, itemPrice: Double?, itemQuantity: Double?, itemSlug: String?, itemTitle: String?, itemTitleL1: String?) : this(id, itemPrice, itemQuantity, itemSlug, itemTitle, itemTitleL1) {
        // all six elements are required
        if (63 != (seen1 and 0x3f)) {
            throwMissingFieldException(seen1, 0x3f, CartDetailSerializer.descriptor)
        }
    }

}
