package `is`

/**
 * An item of a listing grid as app/ui/components2/PrefetchLambda.kt reads it: only its [id], which
 * it looks up among the visible ids to find the grid row to scroll to.
 */
data class ListingGridItem(val id: Int)
