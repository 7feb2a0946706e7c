/*
 * Matches a CarSelection against the one held in a CarSelected action, with kind choosing the
 * rule. CarSelectionAction passes it to removeAll to drop selections that a new one overlaps.
 */
package app.search

import actions.CarSelected
import actions.FilterAction
import app.search4.CarSelection

class CarSuggestionPredicate(
    val filterState: FilterAction,
    val kind: Int
) : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        val selection = p1 as CarSelection

        return when (this.kind) {
            0 -> {
                val selected = this.filterState as CarSelected

                // For a selected make 5, model 7: (5, 7, no variant) matches, but (5, 7, some
                // variant) and (5, 8, no variant) do not.
                selection.make.id == selected.carSelection.make.id &&
                        selection.model?.id == selected.carSelection.model?.id &&
                        selection.variant == null
            }
            1 -> {
                val selected = this.filterState as CarSelected

                selection.make.id == selected.carSelection.make.id &&
                        selection.model == null
            }
            2 -> {
                val selected = this.filterState as CarSelected

                // Matches entries of the same make with no model, or with a model whose id is
                // null.
                selection.make.id == selected.carSelection.make.id &&
                        selection.model?.id == null
            }
            3 -> {
                val selected = this.filterState as CarSelected

                // Only the model id is compared, not the make, so only entries that carry a
                // variant are removed.
                selection.model?.id == selected.carSelection.model?.id &&
                        selection.variant != null
            }
            else -> {
                val selected = this.filterState as CarSelected

                // Any entry of the same make matches, whatever its model or variant.
                selection.make.id == selected.carSelection.make.id
            }
        }
    }
}
