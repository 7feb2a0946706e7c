/*
 * Plain immutable value with four required fields and no serialization annotation.
 */
package app.dto

data class DeleteReason(
    val id: Int,
    val name: String,
    val slug: String,
    val isTextRequired: Boolean,
)
