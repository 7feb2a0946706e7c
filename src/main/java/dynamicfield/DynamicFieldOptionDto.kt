package dynamicfield

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Plain value holder; the serializer builds it through the seen-mask constructor.
 */
@Serializable(with = DynamicFieldOptionDtoSerializer::class)
data class DynamicFieldOptionDto(
    val colorCode: String?,
    val dynamicSectionDto: DynamicSectionDto?,
    val id: Int?,
    val keyName: String?,
    val label: String?,
    val labelL1: String?,
    val slug: String?,
    val value: String?,
    val valueL1: String?
) {
    // Used by the serializer; every one of the nine elements must have been read.
    constructor(
        seen: Int,
        colorCode: String?,
        dynamicSectionDto: DynamicSectionDto?,
        id: Int?,
        keyName: String?,
        label: String?,
        labelL1: String?,
        slug: String?,
        value: String?,
        valueL1: String?
    ) : this(colorCode, dynamicSectionDto, id, keyName, label, labelL1, slug, value, valueL1) {
        // 0x1ff covers the nine element bits; any unset bit means a key was absent and
        // throwMissingFieldException reports the missing ones against the descriptor.
        if (511 != (seen and 0x1ff)) {
            throwMissingFieldException(seen, 511, DynamicFieldOptionDtoSerializer.descriptor)
        }
    }

    companion object
}
