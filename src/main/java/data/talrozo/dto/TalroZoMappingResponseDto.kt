/*
 * Wraps the top-level response: a success flag and, under the key permitted_actions_mapping, an
 * optional list of mapping items held in talroZoMapping.
 */
package data.talrozo.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = TalroZoMappingResponseDtoSerializer::class)
data class TalroZoMappingResponseDto(
    @SerialName("permitted_actions_mapping")
    val talroZoMapping: List<TalroZoMappingItemDto>? = null,
    @SerialName("success")
    val success: Boolean? = null
) {
    /**
     * Index 0 holds the lazily built list serializer. Index 1 is null because success uses the
     * built-in Boolean serializer.
     */
    companion object {
        // Serializers by element index; only the list element is built lazily
        val childSerializers = arrayOf<Lazy<KSerializer<List<TalroZoMappingItemDto>>>?>(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(TalroZoMappingItemDtoSerializer) },
            null
        )
    }
}
