/*
 * Image gallery header; showBackIcon defaults to true, while showShareIcon must be passed.
 */
package app.listing4

data class ImageHeader(
    val imageUrls: List<String>,
    val listingUrl: String?,
    val title: String?,
    private val showBackIcon: Boolean = true,
    val showShareIcon: Boolean
)
