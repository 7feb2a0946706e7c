/*
 * Turns one selection result into calls on two callbacks. Kind chooses the argument's type, how it
 * is wrapped, and whether onDone runs before or after onSelected. The secondary constructor takes
 * the two callbacks in the opposite order.
 */
package app.carsearch

import actions.CitiesSelected
import actions.SortBy
import app.search4.OptionModel
import domain.make.Make
import location.Location2

class SelectionHandler(
    private val onSelected: (Any?) -> Unit,
    private val onDone: () -> Unit,
    private val kind: Int
) : (Any?) -> Unit {

    constructor(
        onDone: () -> Unit,
        onSelected: (Any?) -> Unit,
        kind: Int
    ) : this(onSelected, onDone, kind)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                onSelected(CitiesSelected(p1 as List<Location2>))
                onDone()
            }
            1 -> {
                // An empty list still calls onDone but selects nothing.
                val loc = (p1 as List<Location2>).firstOrNull()
                onDone()
                if (loc != null) {
                    onSelected(loc)
                }
            }
            2 -> {
                val make = p1 as Make
                onDone()
                onSelected(make)
            }
            3 -> {
                onSelected(SortBy(p1 as OptionModel))
                onDone()
            }
            else -> {
                // Any other kind, including negative ones, forwards the list unwrapped.
                onSelected(p1 as List<*>)
                onDone()
            }
        }
    }
}
