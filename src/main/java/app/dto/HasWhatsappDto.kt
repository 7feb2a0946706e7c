/*
 * Wraps a single optional slug, encoded by HasWhatsappDtoSerializer.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = HasWhatsappDtoSerializer::class)
data class HasWhatsappDto(
    val slug: String? = null,
)
