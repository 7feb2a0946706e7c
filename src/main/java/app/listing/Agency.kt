/*
 * An agency's details, all nullable; only nameL1 and locationL1 may be omitted.
 */
package app.listing

data class Agency(
    val id: Int?,
    val name: String?,
    val nameL1: String? = null,
    val verified: Boolean?,
    val slug: String?,
    val location: String?,
    val locationL1: String? = null,
    val agencyLogo: String?,
    val memberSince: String?,
)
