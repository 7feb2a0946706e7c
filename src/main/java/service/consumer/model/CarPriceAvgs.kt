/*
 * Nullable price figures (average, minimum, maximum) with an id and a year, all defaulting to null
 * and serialized through CarPriceAvgsSerializer.
 */
package service.consumer.model

import kotlinx.serialization.Serializable

@Serializable(with = CarPriceAvgsSerializer::class)
data class CarPriceAvgs(
    val id: Int? = null,
    val avgPrice: Long? = null,
    val minPrice: Long? = null,
    val maxPrice: Long? = null,
    val year: Int? = null
) {
    companion object
}
