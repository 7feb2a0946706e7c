package app.listing.dto

import app.ui.IntCallback
import fu.Lazy
import fu.LazyThreadSafetyMode
import k7.lazy
import kotlinx.serialization.Serializable

@Serializable(with = ApplyProductsListingSerializer::class)
data class ListingWithPlatforms(
  val id: Int? = null,
  val platformListings: List<PlatformListingInfo?>? = null
) {
    /**
     * Prints as "Listing", not the class name, so log text does not name this type.
     */
    override fun toString(): String = "Listing(id=$id, platformListings=$platformListings)"

    companion object {
        /**
         * Indexes match constructor order; only index 1, the list, needs a lazily built
         * serializer.
         */
        val childSerializers = arrayOf<Lazy<*>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, IntCallback(22))
        )
    }
}
