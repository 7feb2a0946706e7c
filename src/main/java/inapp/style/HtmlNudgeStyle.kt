/*
 * Holds the margin, width and height of an HTML nudge and compares instances by value.
 */
package inapp.style

import model2.Margin

/**
 * Class to hold the style info for HTML Nudge.
 */
class HtmlNudgeStyle(
    val margin: Margin,
    val width: Double,
    val height: Double
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HtmlNudgeStyle) return false

        if (margin != other.margin) return false
        // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the Double.hashCode used below, so equal instances get equal hashes.
        if (width.compareTo(other.width) != 0) return false
        if (height.compareTo(other.height) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = margin.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "HtmlNudgeStyle(margin=$margin, width=$width, height=$height)"
    }
}
