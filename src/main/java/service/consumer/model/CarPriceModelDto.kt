/*
 * Serializable price-average response: the car_price_avgs key fills carPriceAvgs, and absent keys
 * keep their defaults.
 */
package service.consumer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CarPriceModelDto(
    @SerialName("car_price_avgs")
    val carPriceAvgs: List<CarPriceAvgs> = listOf(),
    val pagination: Pagination? = null,
    val success: Boolean? = null
)
