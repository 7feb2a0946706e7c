package app.listing6

import app.actions.EntryFilterLambda

/**
 * Base class for navigators that keep their back stack in an attached [NavState].
 */
public abstract class ModalNavigator {
    @JvmField
    public var _state: NavState? = null

    /**
     * This throws until _state is assigned, so no navigation call works before attaching.
     */
    public val state: NavState
        get() = checkNotNull(_state) { "You cannot access the Navigator's state until the Navigator is attached" }

    @JvmField
    public var attached: Boolean = false

    /**
     * Pushes the entries that remain after mapping and filtering [list].
     */
    public open fun navigate(list: List<NavBackStackEntry>, navOptions: NavOptions) {
        // Entries are mapped with navOptions, filtered, and the survivors are pushed in list
        // order.
        val entries = bv.l_2(list, 4)
        val mapper = t1.a_2(this, navOptions)
        val mapped = bv.o_2(entries, mapper, 1)
        val filter = EntryFilterLambda(13)
        val filtered = bv.g_2(0, mapped, filter)
        val iterator = bv.f_2(filtered)
        while (iterator.hasNext()) {
            val entry = iterator.next() as NavBackStackEntry
            state.push(entry)
        }
    }

    /**
     * Pops everything up to and including the given [entry] off the back stack.
     * @param entry The entry to be popped to
     * @param saveState Passed on to the navigator state when popping.
     */
    public open fun popBackStack(entry: NavBackStackEntry, saveState: Boolean) {

        @Suppress("UNCHECKED_CAST")
        val stateNearToCurrentEntry =
            state.backStack.a.value as List<NavBackStackEntry>

        // The membership check guarantees that while canPop() stays true, the loop reaches entry
        // before running past the start of the list.
        if (!stateNearToCurrentEntry.contains(entry)) {
            throw IllegalStateException(
                "popBackStack was called with $entry which does not exist in back stack $stateNearToCurrentEntry"
            )
        }

        // The iterator starts after the last element, so previous() returns the top of the stack
        // first.
        val popUpIterator = stateNearToCurrentEntry.listIterator(stateNearToCurrentEntry.size)

        var to: NavBackStackEntry? = null
        // If canPop() turns false midway, the last entry reached is popped instead of entry. If it
        // is false from the start, nothing is popped.
        while (canPop()) {
            to = popUpIterator.previous()
            if (to == entry) break
        }

        to?.let { toActuallyPop ->
            state.pop(toActuallyPop, saveState)
        }
    }

    open fun canPop() = true

    public abstract fun createDestination(): BackStackEntryState

    public open fun transformDestination(destination: BackStackEntryState): BackStackEntryState =
        destination
}
