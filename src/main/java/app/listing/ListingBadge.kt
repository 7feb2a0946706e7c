/*
 * Pairs a nullable badge title with its slug, with no defaults or logic.
 */
package app.listing

data class ListingBadge(
    val title: String?,
    val slug: String?
)
