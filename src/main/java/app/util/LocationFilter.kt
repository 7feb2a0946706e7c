package app.util

import location.Location2

/**
 * The items whose location title (English or Arabic) contains query, ignoring case; a blank query
 * keeps every item.
 */
fun <T> List<T>.filter(query: String, location: (T) -> Location2): List<T> {
    if (query.isBlank()) return this
    val text = query.trim()
    return filter { item ->
        val place = location(item)
        place.title.contains(text, ignoreCase = true) || place.titleL1.contains(text, ignoreCase = true)
    }
}
