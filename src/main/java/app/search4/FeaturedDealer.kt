/*
 * Carries a dealer's numeric id and name, with an optional logo and slug.
 */
package app.search4

data class FeaturedDealer(
    val id: Int,
    val name: String,
    val agencyLogo: String?,
    val slug: String?
)
