/*
 * Holds an optional tenant and success flag, serialized by FinancingRatesDtoSerializer.
 */
package service.consumer.model

import kotlinx.serialization.Serializable

@Serializable(with = FinancingRatesDtoSerializer::class)
data class FinancingRatesDto(
  val tenant: FinancingTenantDto? = null,
  val success: Boolean? = null,
) {
  companion object
}
