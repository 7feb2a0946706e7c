/*
 * Holds price stat entries, defaulting to an empty list, and a nullable success flag;
 * UsedCarPriceStatsResponseSerializer serializes it.
 */
package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = UsedCarPriceStatsResponseSerializer::class)
internal data class UsedCarPriceStatsResponse(
    val entries: List<UsedCarPriceStatEntryDto> = emptyList(),
    val success: Boolean? = null,
) {
    companion object {
        // Element serializers by index, created on first use
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<List<UsedCarPriceStatEntryDto>>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(UsedCarPriceStatEntryDtoSerializer) },
            null,
        )
    }
}
