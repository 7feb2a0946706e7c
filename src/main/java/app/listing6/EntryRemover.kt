/*
 * Removes one back stack entry from one of two flows held by a NavigatorState, chosen by which
 * constructor built the remover. The two-argument constructor sets mode 0, which rewrites the
 * transitions set; the three-argument one sets mode 1, which cuts the back stack under owner.lock.
 * Only the choice of constructor matters, never the flag's value.
 */
package app.listing6

class EntryRemover : () -> Unit {
    val mode: Int
    val owner: NavigatorState
    val entry: NavBackStackEntry

    constructor(owner: NavigatorState, entry: NavBackStackEntry) {
        mode = 0
        this.owner = owner
        this.entry = entry
    }

    constructor(owner: NavigatorState, entry: NavBackStackEntry, flag: Boolean) {
        mode = 1
        this.owner = owner
        this.entry = entry
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                // Drops only the first occurrence of the entry
                val old = owner.transitionsFlow.value
                // A new set is built and assigned instead of editing old, keeping the original
                // iteration order of the remaining entries.
                val newSet = LinkedHashSet<NavBackStackEntry>(old.size)
                var removed = false
                for (element in old) {
                    var keep = true
                    if (!removed && element == entry) {
                        removed = true
                        keep = false
                    }
                    if (keep) {
                        newSet.add(element)
                    }
                }
                owner.transitionsFlow.value = newSet
            }
            else -> {
                // Keeps the back stack up to, but not including, the entry
                synchronized(owner.lock) {
                    val flow = owner.backStackFlow
                    val currentList = flow.value
                    val newList = ArrayList<NavBackStackEntry>()
                    for (element in currentList) {
                        // Matching uses equals, so the first equal entry ends the copy; for [A, B,
                        // C] and entry B the result is [A], and an absent entry copies the whole
                        // list.
                        if (element == entry) {
                            break
                        }
                        newList.add(element)
                    }
                    flow.value = newList
                }
            }
        }
    }
}
