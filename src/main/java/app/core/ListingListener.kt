package app.core

/** Told when a listing is opened from a list. */
fun interface ListingListener {
    fun onListingClicked(listingId: String)
}

/** The listener that AppModule provides: a listing click needs no app-wide handling. */
class ListLambda : ListingListener {
    override fun onListingClicked(listingId: String) = Unit
}
