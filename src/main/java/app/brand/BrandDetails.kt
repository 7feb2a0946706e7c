package app.brand

/** A brand of the search suggestions, looked up by its [key]. */
data class BrandDetails(val key: String, val name: String)
