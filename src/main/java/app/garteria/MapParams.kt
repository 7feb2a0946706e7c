package app.garteria

/**
 * One filter of SearchRepository.search(): the listings whose [field] (a field of the listings
 * index, such as "make.slug") holds one of [values].
 */
class MapParams(val field: String, val values: List<String>)
