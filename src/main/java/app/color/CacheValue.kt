/*
 * Pairs a cached Resource with a copy of its extras, so two values are equal only when both the
 * images and the extras maps are equal.
 */
package app.color

import app.render2.Resource
import util.BackStackUtils

class CacheValue(
    val image: Resource,
    extras: Map<String, Any>,
) {
    /**
     * Defensive copy of the extras.
     */
    val extras = BackStackUtils.toImmutableMap(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheValue && image == other.image && extras == other.extras
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String = "Value(image=$image, extras=$extras)"
}
