/*
 * Keys a cache entry by a string plus a copy of its extras, with equality and hashing both built
 * from those two fields.
 */
package app.color

import util.BackStackUtils

class CacheKey(
    val key: String,
    extras: Map<String, String>,
) {
    /**
     * Defensive copy of the extras.
     */
    val extras = BackStackUtils.toImmutableMap(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
