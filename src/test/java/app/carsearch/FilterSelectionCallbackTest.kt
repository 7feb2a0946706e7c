/*
 * Invokes FilterSelectionCallback with one search suggestion and a map of loaded makes. The text,
 * make and model callbacks are captured in fields. A model suggestion yields a ModelWithMake built
 * from the suggestion and the loaded make, while a make suggestion yields a Make built from the
 * suggestion itself.
 */
package app.carsearch

import app.search4.MakeModel
import app.search4.SearchSuggestion
import domain.make.Make
import model.ModelWithMake
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on app/carsearch/FilterSelectionCallback.kt (picking a search suggestion).
class FilterSelectionCallbackTest {
    private val texts = mutableListOf<String?>()
    private var pickedMake: Make? = null
    private var pickedModel: ModelWithMake? = null

    /**
     * Builds the callback and calls it at once. Its three callbacks fill texts, pickedMake and
     * pickedModel.
     */
    private fun pick(suggestion: SearchSuggestion, makes: Map<Int, Make?>) =
        FilterSelectionCallback({ t: String? -> texts.add(t) }, suggestion, makes, { m: Make? -> pickedMake = m },
            { m: ModelWithMake? -> pickedModel = m })()

    @Test
    fun modelSuggestionDropsTheLoadedMakeNameFromTheModelName() {
        val toyota = Make(id = 1, label = "Toyota", labelL1 = "تويوتا", slug = "toyota")
        pick(
            SearchSuggestion(text = "TOYOTA Corolla", textL1 = "تويوتا كورولا", type = "model",
                make = MakeModel(1, "toyota"), model = MakeModel(10, "corolla")),
            mapOf(1 to toyota)
        )
        val picked = pickedModel!!
        // The loaded make's label is removed from the suggestion text even though its letter case
        // differs, leaving only the model part. The l1 text is trimmed the same way by the make's
        // l1 label.
        assertEquals("Corolla", picked.model.label)
        assertEquals("كورولا", picked.model.labelL1)
        assertEquals(10, picked.model.id)
        assertEquals(toyota, picked.make)
        assertEquals(listOf<String?>("TOYOTA Corolla"), texts)
    }

    @Test
    fun makeSuggestionSetsTheSlugAsTextAndBuildsAnUnloadedMake() {
        pick(SearchSuggestion(text = "Kia", textL1 = "كيا", type = "make", make = MakeModel(2, "kia")), emptyMap())
        // The text is set twice: first to the suggestion text, then to the make's slug.
        assertEquals(listOf<String?>("Kia", "kia"), texts)
        // Make 2 is not in the map, so a Make is built from the suggestion's id, texts and make
        // slug.
        assertEquals(Make(2, "Kia", "كيا", slug = "kia"), pickedMake)
    }
}
