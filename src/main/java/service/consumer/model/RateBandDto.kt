/*
 * Holds one rate band; the two numbers default to zero and the condition to null.
 */
package service.consumer.model

import kotlinx.serialization.Serializable

@Serializable(with = RateBandDtoSerializer::class)
data class RateBandDto(
  val condition: String? = null,
  val minDepositPercentage: Int = 0,
  val annualRate: Double = 0.0,
) {
  companion object
}
