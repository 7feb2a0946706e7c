/*
 * Changes a shared selection list based on one argument, with mode choosing the kind of change. In
 * mode 0, a car selection first removes the entries that conflict with it and is then appended.
 * Colour, fuel, transmission and body choices toggle as Triples of category, slug and label. Modes
 * 1 and 3 remove an entry, and mode 4 replaces every city entry with a new list.
 */
package app.carsearch

import app.dispatch.DispatchTask
import app.listing.BodyType
import app.listing.ExteriorColor
import app.listing.FuelType
import app.listing.Transmission
import app.location.City
import app.search4.CarSelection
import app.snapshot.StateList

/**
 * mode is fixed at construction, so each instance performs one kind of update; any value outside 0
 * to 6 falls to the body-type branch.
 */
class FilterSelectionHandler(
    @JvmField val selected: StateList,
    @JvmField val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val carSelection = arg as CarSelection
                // A selection that is already present is left alone, so repeat calls neither
                // duplicate nor move it.
                if (!selected.contains(carSelection)) {
                    // Drop entries that conflict with the new selection before adding it
                    if (carSelection.model != null) {
                        selected.removeAll(SelectionMatcher(carSelection, 0))
                        selected.removeAll(SelectionMatcher(carSelection, 1))
                    } else if (carSelection.make != null) {
                        selected.removeAll(SelectionMatcher(carSelection, 2))
                        selected.removeAll(SelectionMatcher(carSelection, 3))
                    } else {
                        selected.removeAll(SelectionMatcher(carSelection, 4))
                    }
                    // The new selection is appended after the removals, so it ends up last in the
                    // list.
                    selected.add(carSelection)
                }
            }

            1 -> {
                selected.remove(arg as CarSelection)
            }

            2 -> {
                val color = arg as ExteriorColor
                // A null slug or label becomes an empty string, so the same colour always builds
                // an equal Triple and a second call removes it again.
                val choice = Triple("color", color.slug ?: "", color.label ?: "")
                if (selected.contains(choice)) {
                    selected.remove(choice)
                } else {
                    selected.add(choice)
                }
            }

            3 -> {
                // Removal works by equality, so the argument must match a stored Triple in all
                // three parts.
                selected.remove(arg as Triple<*, *, *>)
            }

            4 -> {
                val cities = arg as List<City>
                // Replace all city entries with the given cities
                selected.removeAll(DispatchTask(8))
                for (city in cities) {
                    // Each city is stored with its id, as text, in the slug slot and its name as
                    // the label.
                    selected.add(Triple("city", city.id.toString(), city.name))
                }
            }

            5 -> {
                val fuelType = arg as FuelType
                // Fuel follows the same toggle rule as colour, under the category fuel.
                val choice = Triple("fuel", fuelType.slug ?: "", fuelType.label ?: "")
                if (selected.contains(choice)) {
                    selected.remove(choice)
                } else {
                    selected.add(choice)
                }
            }

            6 -> {
                val transmission = arg as Transmission
                val choice = Triple("transmission", transmission.slug ?: "", transmission.label ?: "")
                if (selected.contains(choice)) {
                    selected.remove(choice)
                } else {
                    selected.add(choice)
                }
            }

            else -> {
                val bodyType = arg as BodyType
                // As with the other kinds, a null slug becomes an empty string, so it equals the
                // Triple FilterToggle builds for the
                // same body type.
                val choice = Triple("body", bodyType.slug?.toString() ?: "", bodyType.label ?: "")
                if (selected.contains(choice)) {
                    selected.remove(choice)
                } else {
                    selected.add(choice)
                }
            }
        }
    }
}
