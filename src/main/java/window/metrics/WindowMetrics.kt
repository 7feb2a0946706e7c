/*
 * Holds window bounds plus a display density, with value-style equality; the public constructor
 * wraps an android.graphics.Rect in Bounds.
 */
package window.metrics

import android.graphics.Rect
import window.geometry.Bounds

class WindowMetrics internal constructor (
        internal val _bounds: Bounds,
        val density: Float
) {
    constructor(bounds: Rect, density: Float) : this(Bounds(bounds), density)

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other?.javaClass != WindowMetrics::class.java)
            return false

        other as WindowMetrics

        if (_bounds != other._bounds)
            return false
        return density == other.density
    }

    override fun hashCode(): Int {
        // Uses the standard 31-multiplier combination of bounds and density, consistent with
        // equals comparing the same two fields.
        var result = _bounds.hashCode() * 31
        result += density.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=${_bounds}, density=${density})"
    }
}
