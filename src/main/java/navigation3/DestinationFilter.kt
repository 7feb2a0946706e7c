/*
 * Predicate that keeps only destinations whose key is not yet among the controller's entries.
 */
package navigation3

import app.listing6.BackStackEntryState

private class DestinationFilter(
    private val controller: ScreenLifecycleHolder,
) : (BackStackEntryState) -> Boolean {
    override fun invoke(destination: BackStackEntryState): Boolean =
        !controller.entries.containsKey(destination.info.key)
}
