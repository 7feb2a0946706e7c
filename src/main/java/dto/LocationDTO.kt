/*
 * Holds a location record whose nullable fields include nested coordinates and a list of hierarchy
 * entries, and LocationDtoSerializer encodes it.
 */
package dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = LocationDtoSerializer::class)
data class LocationDTO(
    val id: Int?,
    val title: String?,
    val titleL1: String?,
    val level: Int?,
    val breadcrumbs: String?,
    val slug: String?,
    val coordinates: CoordinatesDTO?,
    val hierarchy: List<HierarchyDto>?,
    val rank: String?,
    val allowPosting: Boolean?,
) {
    /**
     * Slots line up with element indexes, and only slot 7, hierarchy, holds a serializer, built on
     * first use; PUBLICATION mode lets concurrent first calls each run the initializer while a
     * single result is kept.
     */
    companion object {
        // Serializers that are created lazily, by element index
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(HierarchyDtoSerializer) },
            null,
            null,
        )
    }
}
