/*
 * Holds five optional size variants of one image and picks a non-null one in a fixed fallback
 * order.
 */
package app.listing

data class ImageSizes(
    val full: String?,
    val large: String?,
    val medium: String?,
    val small: String?,
    val thumbnail: String?
) {
    fun getLargestAvailable(): String? {
        // Checks from biggest to smallest and returns null only when all five are null.
        return full ?: large ?: medium ?: small ?: thumbnail
    }

    fun getMediumOrFallback(): String? {
        // Prefers medium, then goes from biggest down, so with medium null and full set it returns
        // full.
        return medium ?: full ?: large ?: small ?: thumbnail
    }

    override fun toString(): String {
        // Prints as Sizes rather than the class name.
        return "Sizes(full=$full, large=$large, medium=$medium, small=$small, thumbnail=$thumbnail)"
    }
}
