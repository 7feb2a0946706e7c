/*
 * Models one dynamic form field as a mutable data class whose properties all default to null,
 * except the options list, which defaults to empty, so an instance can be built bare and filled in
 * later. Encoding and decoding go through DynamicFieldDtoSerializer. The companion keeps a
 * per-element table of lazily built serializers. The file suppresses visibility checks so it can
 * reach the library's internal ArrayListSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dynamicfield

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import java.util.ArrayList
import kotlinx.serialization.internal.ArrayListSerializer

@Serializable(with = DynamicFieldDtoSerializer::class)
data class DynamicFieldDto(
    var id: Int? = null,
    var label: String? = null,
    var labelL1: String? = null,
    var keyName: String? = null,
    var dataType: String? = null,
    var placeHolder: String? = null,
    var placeHolderL1: String? = null,
    var uiType: String? = null,
    var defaultValue: String? = null,
    var defaultValueL1: String? = null,
    var isRequired: Boolean? = null,
    var isListable: Boolean? = null,
    var isFilterable: Boolean? = null,
    var displayOrder: Int? = null,
    var display: Boolean? = null,
    var maxLength: Int? = null,
    var maxValue: Int? = null,
    var minLength: Int? = null,
    var triggerRegex: String? = null,
    var minValue: Int? = null,
    var isPopular: String? = null,
    var destinationType: String? = null,
    var multilangEnabled: Boolean? = null,
    var destinationKey: String? = null,
    var filterType: String? = null,
    var defaultOptionIds: String? = null,
    var parentId: Int? = null,
    var dynamicSection: DynamicSectionDto? = null,
    var dynamicFieldOptions: ArrayList<DynamicFieldOptionDto> = ArrayList(),
    var unit: String? = null,
    var slug: String? = null,
    var subTree: DynamicFieldSubTreeDto? = null
) {
    /**
     * The table has 32 slots, one per constructor property in declaration order, so adding,
     * removing or reordering properties means shifting it. PUBLICATION mode may build the
     * serializer more than once when threads contend, but only one value is published.
     */
    companion object {
        // Indexed by element position; only dynamicFieldOptions (28) has a lazily created serializer.
        @JvmField
        val fieldSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ArrayListSerializer(DynamicFieldOptionDtoSerializer) },
            null, null, null
        )
    }
}
