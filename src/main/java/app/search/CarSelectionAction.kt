/*
 * Applies one filter action to the view model's mutable selection state when invoked, with kind
 * chosen to match the action's concrete type. Kind 0 stores the sort option and kind 1 merges a
 * car selection. Any other kind replaces the city choices.
 */
package app.search

import actions.CarSelected
import actions.CitiesSelected
import actions.FilterAction
import actions.SortBy
import location.Location2

class CarSelectionAction(
        val selection: CarSearchViewModel,
        val selectedCarsFilters: FilterAction,
        val kind: Int
    ) : () -> Any {

    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                val selectedOption = (this.selectedCarsFilters as SortBy).option
                this.selection._selectedSort.value = selectedOption
            }

            1 -> {
                val list = this.selection.selectedCars
                val newSelection = (this.selectedCarsFilters as CarSelected).carSelection

                // Don't add duplicates
                if (list.contains(newSelection)) return Unit

                // Adding a variant removes the same make and model without a variant, and the bare
                // make entry.
                if (newSelection.variant != null) {
                    list.removeAll(CarSuggestionPredicate(this.selectedCarsFilters, 0))

                    list.removeAll(CarSuggestionPredicate(this.selectedCarsFilters, 1))

                } else if (newSelection.model != null) {
                    // Adding a model removes the bare make entry and any entry with that model id
                    // that carries a variant.
                    list.removeAll(CarSuggestionPredicate(this.selectedCarsFilters, 2))

                    list.removeAll(CarSuggestionPredicate(this.selectedCarsFilters, 3))

                } else {
                    // Adding a bare make removes every entry of that make, so narrower picks
                    // collapse into the make.
                    list.removeAll(CarSuggestionPredicate(this.selectedCarsFilters, 4))
                }

                list.add(newSelection)
            }

            else -> {
                val list = this.selection.selectedChoices
                // All city triples are replaced, so an empty locations list clears the city
                // filter. Ids become strings in the ("city", id, title) shape that
                // CarFilterTransform looks up by first == "city".
                list.removeAll { it.first == "city" }

                val cities = (this.selectedCarsFilters as CitiesSelected).locations
                    .map { it as Location2 }
                    .map { Triple("city", it.id.toString(), it.title) }

                list.addAll(cities)
            }
        }

        return Unit
    }
}
