/*
 * Holds one entry of a location hierarchy: an id, a level, two titles and a slug, all nullable.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = HierarchyDtoSerializer::class)
data class HierarchyDto(
    val id: Int?,
    val level: Int?,
    val title: String?,
    val titleL1: String?,
    val slug: String?,
) {
    companion object
}
