/*
 * Plain value holder pairing a nullable numeric id with a slug and a label.
 */
package app.listing

data class FuelType(
    val id: Int?,
    val slug: String?,
    val label: String?
)
