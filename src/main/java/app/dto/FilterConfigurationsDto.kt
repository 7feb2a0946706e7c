package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The filter options of one country: the budget steps, the engine sizes (cc) and the body types
 * that the search and sell forms offer.
 */
@Serializable(with = FilterConfigurationsDtoSerializer::class)
data class FilterConfigurationsDto(
    val budgets: List<Long>,
    val ccRanges: List<Int>,
    val bodyTypes: List<BodyTypeDto>,
) {
    /**
     * Used by the serializer: [seen] has bit 1 for budgets, 2 for cc_ranges and 4 for body_types,
     * and every one of them is required.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(seen: Int, budgets: List<Any?>?, ccRanges: List<Any?>?, bodyTypes: List<Any?>?) : this(
        budgets as List<Long>? ?: throw MissingFieldException("budgets", FilterConfigurationsDtoSerializer.descriptor.serialName),
        ccRanges as List<Int>? ?: throw MissingFieldException("cc_ranges", FilterConfigurationsDtoSerializer.descriptor.serialName),
        bodyTypes as List<BodyTypeDto>? ?: throw MissingFieldException("body_types", FilterConfigurationsDtoSerializer.descriptor.serialName),
    )

    companion object {
        /** The list serializers of budgets, cc_ranges and body_types, made on first use. */
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { ListSerializer(Long.serializer()) },
            lazy { ListSerializer(Int.serializer()) },
            lazy { ListSerializer(BodyTypeDtoSerializer) },
        )
    }
}
