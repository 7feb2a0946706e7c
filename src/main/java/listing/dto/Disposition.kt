/*
 * Six nullable fields, all required as elements by DispositionSerializer, which reads and writes
 * it.
 */
package listing.dto

import kotlinx.serialization.Serializable

@Serializable(with = DispositionSerializer::class)
data class Disposition(
    val description: String?,
    val descriptionL1: String?,
    val id: Int?,
    val name: String?,
    val nameL1: String?,
    val slug: String?
) {
    companion object
}
