/*
 * Holds a section's display order, id, name and slug, serialized by DynamicSectionSerializer.
 */
package postad

import kotlinx.serialization.Serializable

@Serializable(with = DynamicSectionSerializer::class)
data class DynamicSection(
    val displayOrder: Int,
    val id: Int,
    val name: String,
    val slug: String,
) {

    companion object {
    }
}
