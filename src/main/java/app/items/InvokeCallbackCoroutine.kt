package app.items

/**
 * An item of the categorised favourites list as app/ui/components2/FavoriteSyncCoroutine.kt reads
 * it: only its [id], which it looks up among the favourite ids to find the row to scroll to.
 */
data class InvokeCallbackCoroutine(val id: Int)
