/*
 * Describes one mapping entry with an optional id, name, slug and list of disposition items,
 * serialized by TalroZoMappingItemDtoSerializer.
 */
package data.talrozo.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = TalroZoMappingItemDtoSerializer::class)
data class TalroZoMappingItemDto(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("slug")
    val slug: String? = null,
    @SerialName("dispositions")
    val dispositions: List<PermittedDispositionItemDto>? = null
) {
    /**
     * Each serializer method reads index 3 from this array. PUBLICATION mode lets concurrent first
     * reads each build a ListSerializer without locking, but all callers then use the first
     * instance stored.
     */
    companion object {
        // Serializers by element index; only the list element is built lazily
        val childSerializers = arrayOf<Lazy<KSerializer<List<PermittedDispositionItemDto>>>?>(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PermittedDispositionItemDtoSerializer) }
        )
    }
}
