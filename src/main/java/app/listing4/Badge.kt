/*
 * Text-and-slug pair; InfoCard keeps both its badges and appliedBadges as lists of it.
 */
package app.listing4

data class Badge(
    val text: String,
    val slug: String
)
