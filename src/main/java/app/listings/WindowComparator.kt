package app.listings

import app.listing.ListingModel
import kotlin.math.abs

/**
 * Orders the listings of a price window by how far their price lies from [targetValue], the
 * closest first; a listing without a price counts as priced 0.
 */
internal class WindowComparator(private val targetValue: Long) : Comparator<ListingModel> {
    override fun compare(a: ListingModel, b: ListingModel): Int =
        abs((a.price ?: 0L) - targetValue).compareTo(abs((b.price ?: 0L) - targetValue))
}
