/*
 * Holds four nullable fields with no defaults, so each must be passed, even if only as null.
 */
package app.listing

data class ExteriorColor(
    val id: Int?,
    val slug: String?,
    val label: String?,
    val value: String?
)
