/*
 * Immutable draft card data in which title and locationName are required and logo and condition
 * may be null.
 */
package qy

data class PostAdDraftCard(
    val logo: String?,
    val title: String,
    val condition: String?,
    val locationName: String,
)
