package common

import androidx.navigation.NavBackStackEntry
import navigation.BackStackUtils

/**
 * A two-argument callback of a destination (kind 10: the post-ad form's onPostAdSuccess, built in
 * postlisting/PostListingGraph.kt) passed on to [callback] while the destination's [entry] is
 * resumed. [user] is the signed-in user when the callback was built; the tree shows no use of it.
 */
class EntryCallback(
    private val callback: Any?,
    private val entry: NavBackStackEntry,
    private val user: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            10 -> if (BackStackUtils.isResumed(entry)) (callback as (Any?, Any?) -> Unit)(first, second)
        }
    }
}
