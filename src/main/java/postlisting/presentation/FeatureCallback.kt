/*
 * Turns a callback value into a FeatureViewModel intent: kind 0 expects a String and sends
 * OnSearch, and any other kind expects a FeatureTile and sends OnToggle.
 */
package postlisting.presentation

import feature.search.FeatureTile
import feature.search.FeatureViewModel
import feature.search.OnSearch
import feature.search.OnToggle

/** Sends a search query ([kind] 0) or a toggled feature to [target]. */
class FeatureCallback(
    private val target: FeatureViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The cast is unchecked, so a value that does not match the kind throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val query = p1 as String
                target.handleIntent(
                    OnSearch(
                        query = query,
                    )
                )
            }
            else -> {
                val feature = p1 as FeatureTile
                target.handleIntent(
                    OnToggle(
                        feature = feature,
                    )
                )
            }
        }
    }
}
