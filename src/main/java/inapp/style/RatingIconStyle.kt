/*
 * Holds the background and border of one rating icon. Two instances are equal when both configs
 * are equal, and hashCode combines the two config hashes using the multiplier 31.
 */
package inapp.style

import appearance.BackgroundConfig
import appearance.BorderConfig

/**
 * Generic class holds the basic style info for Rating.
 */
class RatingIconStyle(
    val background: BackgroundConfig,
    val border: BorderConfig
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingIconStyle) return false

        if (background != other.background) return false
        if (border != other.border) return false

        return true
    }

    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + border.hashCode()
        return result
    }

    override fun toString(): String {
        return "RatingIconStyle{background:$background,border:$border}"
    }
}
