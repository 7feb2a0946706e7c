/*
 * Data class of four nullable fields defaulting to null, encoded through
 * CategoryBreadcrumbDtoSerializer.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = CategoryBreadcrumbDtoSerializer::class)
public data class CategoryBreadcrumbDto(
    val id: Long? = null,
    val name: String? = null,
    val level: Int? = null,
    val nameL1: String? = null
)
