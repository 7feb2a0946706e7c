/*
 * Wraps an optional price range and a success flag that defaults to false.
 */
package app.serializers.alt

import kotlinx.serialization.Serializable

@Serializable(with = PriceRangeResponseDtoSerializer::class)
data class PriceRangeResponseDto(
    val priceRange: PriceRange? = null,
    val success: Boolean = false
)
