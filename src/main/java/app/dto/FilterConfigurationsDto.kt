package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A country's car filter options as the per-country JSON gives them: the budget steps, the engine
 * size (cc) steps and the body types; all three keys are required.
 */
@Serializable(with = FilterConfigurationsDtoSerializer::class)
data class FilterConfigurationsDto(
    val budgets: List<Int>,
    val ccRanges: List<Int>,
    val bodyTypes: List<BodyTypeDto>,
) {
    /** Built by the serializer; [seen] marks the decoded keys (bits 1, 2 and 4). */
    @Suppress("UNCHECKED_CAST")
    internal constructor(seen: Int, budgets: List<*>?, ccRanges: List<*>?, bodyTypes: List<*>?) : this(
        (if (seen and 7 != 7) throwMissingFieldException(seen, 7, FilterConfigurationsDtoSerializer.descriptor) else budgets) as List<Int>,
        ccRanges as List<Int>,
        bodyTypes as List<BodyTypeDto>,
    )

    companion object {
        /** Element serializers in descriptor order, built on first use. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(BodyTypeDtoSerializer) },
        )
    }
}
