/*
 * Checks which entries of a selection list CarSuggestionPredicate removes when a car is selected,
 * by running list.removeAll with it. The list holds a bare Toyota make, a bare Corolla model, a
 * Corolla 1-6 trim and a bare Kia, in that order. Each predicate is built from the CarSelected
 * action and a number, which the tests pass as given.
 */
package app.search

import actions.CarSelected
import app.search4.CarSelection
import app.variant.model.Variant
import domain.make.Make
import model.Model
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on app/search/CarSuggestionPredicate.kt (the removal rules CarSelectionAction applies).
class CarSuggestionPredicateTest {
    private val toyota = Make(id = 1, slug = "toyota")
    private val kia = Make(id = 2, slug = "kia")
    private val corolla = Model(id = 10, makeId = 1, slug = "corolla")
    private val toyotaOnly = CarSelection(toyota, null, null)
    private val corollaOnly = CarSelection(toyota, corolla, null)
    private val corolla16 = CarSelection(toyota, corolla, Variant(id = 100, modelId = 10, slug = "1-6"))
    private val kiaOnly = CarSelection(kia, null, null)

    private fun selected() = mutableListOf(toyotaOnly, corollaOnly, corolla16, kiaOnly)

    @Test
    fun newVariantReplacesItsBareModelAndMakeButKeepsSiblingVariants() {
        // A new 1-8 trim of the Corolla; it is not in the list, so only the entries it should drop
        // can change.
        val added = CarSelected(CarSelection(toyota, corolla, Variant(id = 101, modelId = 10, slug = "1-8")))
        val list = selected()
        // Together, the two predicates remove the bare Toyota and the bare Corolla, while the
        // sibling 1-6 trim and Kia stay.
        list.removeAll(CarSuggestionPredicate(added, 0))
        list.removeAll(CarSuggestionPredicate(added, 1))
        assertEquals(listOf(corolla16, kiaOnly), list)
    }

    @Test
    fun newModelDropsMakeOnlyEntryAndItsVariants() {
        val added = CarSelected(corollaOnly)
        val list = selected()
        // Here the bare Toyota and the Corolla's 1-6 trim go, but the Corolla entry itself stays.
        list.removeAll(CarSuggestionPredicate(added, 2))
        list.removeAll(CarSuggestionPredicate(added, 3))
        assertEquals(listOf(corollaOnly, kiaOnly), list)
    }

    @Test
    fun makeOnlySelectionDropsEveryEntryOfThatMake() {
        val list = selected()
        // A make-only selection removes all three Toyota entries and leaves only Kia.
        list.removeAll(CarSuggestionPredicate(CarSelected(toyotaOnly), 4))
        assertEquals(listOf(kiaOnly), list)
    }
}
