/*
 * Holds nullable metadata for one image: identifiers, status, ImageSizes, a main marker and a sort
 * order.
 */
package app.listing

data class Images(
    val id: Int?,
    val status: String?,
    val uuid: String?,
    val isUnique: Boolean?,
    val sizes: ImageSizes?,
    val isMain: Int?,
    val order: Int?
)
