/*
 * Carries a cart reply decoded by its own serializer; each field accepts null.
 */
package checkout.response

import kotlinx.serialization.Serializable

@Serializable(with = CartResponseDtoSerializer::class)
data class CartResponseDto(
    val cart: Cart?,
    val message: String?,
    val success: Boolean?
)
