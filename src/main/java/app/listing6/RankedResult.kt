/*
 * Wraps a back stack entry state with ranking fields and makes it comparable, so an ascending sort
 * puts higher-ranked results last. Each comparison checks the criteria in a fixed order and
 * returns at the first one that differs.
 */
package app.listing6

import android.os.BaseBundle
import android.os.Bundle

class RankedResult(
    val result: BackStackEntryState,
    val extras: Bundle?,
    val featured: Boolean,
    val priority: Int,
    val promoted: Boolean,
    val position: Int
) : Comparable<RankedResult> {

    // Orders by featured, then priority, then presence and size of extras, then promoted, then position
    fun compareRank(other: RankedResult): Int {
        val otherPromoted = other.promoted
        val otherFeatured = other.featured
        val otherExtras: BaseBundle? = other.extras
        val thisFeatured = this.featured

        // Featured status outranks every later criterion, whatever the priorities or extras.
        if (thisFeatured && !otherFeatured) {
            return 1
        }
        if (!thisFeatured && otherFeatured) {
            return -1
        }

        // Only the sign of the difference is used, so every return is -1, 1 or the final position
        // difference.
        val priorityDiff = this.priority - other.priority
        if (priorityDiff > 0) {
            return 1
        }
        if (priorityDiff < 0) {
            return -1
        }

        val thisExtras: BaseBundle? = this.extras
        if (thisExtras != null && otherExtras == null) {
            return 1
        }
        if (thisExtras == null && otherExtras != null) {
            return -1
        }
        if (thisExtras != null) {
            // Reached only when both bundles are non-null, because the one-null cases returned
            // above; for example, 3 keys against 2 gives 1, so this ranks higher.
            val bundleSizeDiff = thisExtras.size() - otherExtras!!.size()
            if (bundleSizeDiff > 0) {
                return 1
            }
            if (bundleSizeDiff < 0) {
                return -1
            }
        }

        val thisPromoted = this.promoted
        if (thisPromoted && !otherPromoted) {
            return 1
        }
        if (!thisPromoted && otherPromoted) {
            return -1
        }

        // Ties on every earlier criterion fall back to position; for example, positions 2 and 5
        // give -3, so this entry sorts first.
        return this.position - other.position
    }

    /**
     * Natural ordering delegates wholly to compareRank, so sorted collections use the same
     * criteria.
     */
    override fun compareTo(other: RankedResult): Int {
        return compareRank(other)
    }
}
