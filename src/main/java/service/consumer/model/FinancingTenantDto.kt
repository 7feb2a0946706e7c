package service.consumer.model

import kotlinx.serialization.Serializable

@Serializable
data class FinancingTenantDto(
    val name: String? = null,
    val carFinancing: CarFinancingRatesDto? = null
) {
    /**
     * Kept so extensions can be attached to the companion.
     */
    companion object
}
