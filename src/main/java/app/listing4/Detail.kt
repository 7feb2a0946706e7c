/*
 * Title and description pair, used as ListingDetail's detail text block.
 */
package app.listing4

data class Detail(
    val title: String,
    val description: String
)
