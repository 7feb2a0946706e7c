package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The rate bands go through RateBandDtoSerializer, as the serializer's reads of them take them to be.
 */
@Serializable(with = CarFinancingRatesDtoSerializer::class)
data class CarFinancingRatesDto(
    val currency: String? = null,
    val minimumPrice: Long? = null,
    val rateBands: List<RateBandDto> = emptyList()
) {
    companion object {
        /** Lazily created serializers for the fields that need one, by element index. */
        internal val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(RateBandDtoSerializer) }
        )
    }
}
