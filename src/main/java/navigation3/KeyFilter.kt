/*
 * Predicate that accepts only keys absent from the handle's current key set.
 */
package navigation3

import listing6.SavedStateKeys

private class KeyFilter(
    private val handle: SavedStateKeys
) : (String) -> Boolean {
    override fun invoke(key: String): Boolean = !handle.keys().contains(key)
}
