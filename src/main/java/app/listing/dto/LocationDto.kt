/*
 * Describes a location with its id, titles, level, breadcrumb trail, coordinates, seven loc fields
 * and slug, all nullable with null defaults. Encoding goes through LocationDtoSerializer, and the
 * companion keeps a lazily built serializer for the one list-typed field.
 */
package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = LocationDtoSerializer::class)
data class LocationDto(
    val id: Int? = null,
    val title: String? = null,
    val titleL1: String? = null,
    val level: Int? = null,
    val breadcrumbs: List<Breadcrumb>? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val loc1: Int? = null,
    val loc2: Int? = null,
    val loc3: Int? = null,
    val loc4: Int? = null,
    val loc5: Int? = null,
    val loc6: Int? = null,
    val loc7: Int? = null,
    val slug: String? = null
) {
    companion object {
        /** Serializer of the breadcrumbs list (element index 4), built on first use. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<Any>>?> = arrayOfNulls<Lazy<KSerializer<Any>>>(15).also {
            // The array has 15 slots, one per constructor property in declaration order, and only
            // slot 4 (breadcrumbs) is filled. Under PUBLICATION mode, concurrent first reads may
            // each build a list serializer, but only one result is kept and returned afterwards.
            it[4] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(BreadcrumbSerializer) as KSerializer<Any> }
        }
    }
}
