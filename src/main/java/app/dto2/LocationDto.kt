/*
 * A location record whose fields are all nullable and default to null, encoded by
 * LocationDtoSerializer. Its companion keeps a 15-slot table of lazily built element serializers.
 */
package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = LocationDtoSerializer::class)
data class LocationDto(
    val id: Long? = null,
    val title: String? = null,
    val titleL1: String? = null,
    val level: Int? = null,
    val breadcrumbsDto: List<Any>? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val loc1: Long? = null,
    val loc2: Long? = null,
    val loc3: Long? = null,
    val loc4: Long? = null,
    val loc5: Long? = null,
    val loc6: Long? = null,
    val loc7: Long? = null,
    val slug: String? = null,
    ) {
       companion object {
           /** Element serializers built on first use; only the breadcrumbs list (index 4) has one. */
           private val childSerializers = arrayOfNulls<Lazy<KSerializer<*>>>(15).also {
               // With PUBLICATION mode, concurrent first calls may each build a ListSerializer,
               // but every caller then sees the one value that was stored first.
               it[4] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(LocationBreadcrumbDtoSerializer) }
           }

           /**
            * Returns the shared array itself, so a caller writing into a slot changes it for every
            * later user.
            */
           fun getChildSerializers(): Array<Lazy<KSerializer<*>>?> = childSerializers
       }
}
