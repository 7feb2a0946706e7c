package service.consumer.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * The rate bands go through the contextual serializer, so the module in use must register one for
 * Any or encoding fails.
 */
@Serializable(with = CarFinancingRatesDtoSerializer::class)
data class CarFinancingRatesDto(
    val currency: String? = null,
    val minimumPrice: Long? = null,
    val rateBands: List<@Contextual Any> = emptyList()
) {
    companion object {
        /** Lazily created serializers for the fields that need one, by element index. */
        internal val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ContextualSerializer(Any::class)) }
        )
    }
}
