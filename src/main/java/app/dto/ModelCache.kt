/*
 * Keeps up to ten ListingModel objects keyed by listing id string, evicting the least recently
 * used.
 */
package app.dto

import app.listing.ListingModel
import androidx.collection.LruCache

object ModelCache {
    val cache = LruCache<String, ListingModel>(10)
    fun register(model: ListingModel): String {
        val key = model.listingId.toString()
        cache.put(key, model)
        return key
    }
}
