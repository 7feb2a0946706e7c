/*
 * Pairs an optional title with an optional slug.
 */
package app.listing

data class ProductsInformation(
    val title: String?,
    val slug: String?,
)
