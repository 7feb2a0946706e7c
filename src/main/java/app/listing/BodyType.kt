/*
 * Nullable body type record with every field defaulting to null.
 */
package app.listing

import kotlinx.serialization.Serializable

/**
 * Uses BodyTypeSerializer in place of the generated serializer.
 */
@Serializable(with = BodyTypeSerializer::class)
data class BodyType(
    val id: Int? = null,
    val slug: String? = null,
    val label: String? = null,
    val value: String? = null,
    val imageRes: Int? = null
)
