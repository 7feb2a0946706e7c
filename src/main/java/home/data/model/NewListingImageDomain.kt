/*
 * Holds one listing image's main flag and its size data, both nullable.
 */
package home.data.model

import app.listing.ImageSizes

data class NewListingImageDomain(
    val main: Boolean?,
    val sizes: ImageSizes?
)
