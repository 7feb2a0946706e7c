package app.lambdas

import android.os.Bundle
import app.listing.ListingModel

object ListingComposablesKt {
    /**
     * A listing's analytics parameters, under the keys the tree's listing events use: its id, the
     * make (as "brand") and model slugs, its price and year; a missing value is put as null.
     */
    @JvmStatic
    fun listingParams(listing: ListingModel): Bundle = Bundle().apply {
        putString("listing_id", listing.listingId?.toString())
        putString("brand", listing.vehicleMake?.slug)
        putString("model", listing.vehicleModel?.slug)
        putString("price", listing.price?.toString())
        putString("year", listing.year?.toString())
    }
}
