/*
 * Mutable, all-nullable fields with null defaults, encoded through ImportedDtoSerializer instead
 * of default handling.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = ImportedDtoSerializer::class)
data class ImportedDto(
    var id: Int? = null,
    var slug: String? = null,
    var value: String? = null,
    var valueL1: String? = null,
) {
    companion object {}
}
