/*
 * Names a tenant and holds its optional car financing rates; both default to null.
 */
package service.consumer.model

import kotlinx.serialization.Serializable

@Serializable(with = FinancingTenantDtoSerializer::class)
data class FinancingTenantDto(
    val name: String? = null,
    val carFinancing: CarFinancingRatesDto? = null
) {
    companion object
}
