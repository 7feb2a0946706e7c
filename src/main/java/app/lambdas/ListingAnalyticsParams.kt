package app.lambdas

import android.os.Bundle
import app.listing.ListingModel

/** The listing's analytics parameters, as [toAnalyticsBundle] gives them, called with the listing as argument. */
fun toAnalyticsBundle(listing: ListingModel): Bundle = listing.toAnalyticsBundle()
