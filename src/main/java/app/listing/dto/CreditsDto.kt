/*
 * Holds credit totals, a usage percentage and a per-product list, all nullable with null defaults,
 * so absent JSON keys decode to null.
 */
package app.listing.dto

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = CreditsDtoSerializer::class)
data class CreditsDto(
    val allocated: Double? = null,
    val available: Double? = null,
    val used: Double? = null,
    val expiring: Double? = null,
    @SerialName("percentage_used") val percentageUsed: Double? = null,
    @SerialName("product_wise") val productWise: List<ProductWiseDto>? = null
) {
    companion object {
        /** Serializer of the product_wise list (element index 5), built on first use. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(6).also {
            it[5] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ProductWiseDto.serializer()) }
        }
    }
}
