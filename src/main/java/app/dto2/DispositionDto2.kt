package app.dto2

import kotlinx.serialization.Serializable

/**
 * The disposition of a platform listing (its id is a Long here); all fields default to null, so
 * an empty object decodes.
 */
@Serializable(with = DispositionDtoSerializer2::class)
data class DispositionDto2(
    val id: Long? = null,
    val name: String? = null,
    val slug: String? = null,
    val nameL1: String? = null
)
