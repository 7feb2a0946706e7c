package items

import app.listing.ExteriorColor
import app.listing.FuelType
import app.listing.Spec
import app.listing.Transmission

/**
 * Orders the search filter options by their id, one mode a list: 1 fuel types, 2 exterior colors,
 * 3 transmissions, 4 specs (the colors' ids put the common ones first: white, black, silver).
 * An option without an id sorts first.
 */
class ItemMapper(private val mode: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = compareValues(id(a), id(b))

    private fun id(item: Any): Int? = when (mode) {
        1 -> (item as FuelType).id
        2 -> (item as ExteriorColor).id
        3 -> (item as Transmission).id
        else -> (item as Spec).id
    }
}
