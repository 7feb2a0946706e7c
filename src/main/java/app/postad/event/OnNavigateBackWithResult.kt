/*
 * Navigation event holding a non-null listing id and listing slug.
 */
package app.postad.event

data class OnNavigateBackWithResult(
    val listingId: Int,
    val listingSlug: String,
) : NavigationEvent
