package app.lambdas

import android.os.Bundle
import app.listing.ListingModel

/** The listing's analytics parameters ([ListingComposablesKt.listingParams]), for a listing event's bundle. */
fun ListingModel.toAnalyticsBundle(): Bundle = ListingComposablesKt.listingParams(this)
