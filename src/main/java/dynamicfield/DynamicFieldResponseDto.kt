/*
 * Wraps a list of dynamic fields with an optional success flag. Both properties have defaults, and
 * the companion lazily builds the ArrayList serializer that DynamicFieldResponseDtoSerializer uses
 * for element 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dynamicfield

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import java.util.ArrayList
import kotlinx.serialization.internal.ArrayListSerializer

@Serializable(with = DynamicFieldResponseDtoSerializer::class)
data class DynamicFieldResponseDto(
    var dynamicFields: ArrayList<DynamicFieldDto> = arrayListOf(),
    var success: Boolean? = null
){
    companion object{
        // Indexed by element position; only dynamicFields has a lazily created serializer.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ArrayListSerializer(DynamicFieldDtoSerializer) },
            null
        )
    }
}
