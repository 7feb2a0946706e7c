/*
 * Holds nullable minimum, average and maximum prices, all optional; PriceRangeSerializer encodes
 * them.
 */
package app.serializers.alt

import kotlinx.serialization.Serializable

@Serializable(with = PriceRangeSerializer::class)
data class PriceRange(
    val minPrice: Long? = null,
    val avgPrice: Long? = null,
    val maxPrice: Long? = null
)
