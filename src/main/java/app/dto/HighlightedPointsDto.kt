/*
 * Holds an optional slug, label and labelL1, each null by default; encoding goes through
 * HighlightedPointsDtoSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = HighlightedPointsDtoSerializer::class)
data class HighlightedPointsDto(
    val slug: String? = null,
    val label: String? = null,
    val labelL1: String? = null
)
