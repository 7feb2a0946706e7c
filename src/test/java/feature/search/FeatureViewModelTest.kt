/*
 * Drives FeatureViewModel through its intents on a list of two tiles. OnSearch keeps the tiles
 * whose label starts with the query, in any letter case. OnToggle flips a tile's selection, found
 * by slug, and enables the call to action while the current search stays applied.
 */
package feature.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import postad.DynamicFieldOption
import qy.FeatureUiModel

// Depends on feature/search/FeatureViewModel.kt (the feature picker of the post-ad form).
class FeatureViewModelTest {
    /**
     * Each tile starts unselected, and only its label and slug are set on the option.
     */
    private fun tile(slug: String, label: String) = FeatureTile(
        FeatureUiModel(false, 0, DynamicFieldOption(null, label, null, null, null, null, null, slug, null))
    )

    private val sunroof = tile("sunroof", "Sunroof")
    private val wifi = tile("wifi", "WiFi")

    @Test
    fun searchKeepsTilesWhoseLabelStartsWithTheQuery() {
        val vm = FeatureViewModel().apply { items = listOf(sunroof, wifi) }
        // "WI" in capitals matches "WiFi", so the prefix match ignores case; "Sunroof" is dropped.
        vm.handleIntent(OnSearch("WI"))
        assertEquals(listOf(wifi), vm.uiState.value.items)
    }

    @Test
    fun toggleSelectsTheTileByItsSlugAndKeepsTheSearch() {
        val vm = FeatureViewModel().apply { items = listOf(sunroof, wifi) }
        vm.handleIntent(OnSearch("sun"))
        vm.handleIntent(OnToggle(sunroof))
        val state = vm.uiState.value
        assertTrue(state.isCtaEnabled)
        // Only the sunroof tile is listed, because the "sun" search still filters after the
        // toggle.
        assertEquals(listOf<FeatureListItem>(FeatureTile(sunroof.feature.copy(isSelected = true))), state.items)
        // A second toggle deselects it again.
        vm.handleIntent(OnToggle(sunroof))
        // After deselection the tile equals the original unselected one.
        assertEquals(listOf<FeatureListItem>(sunroof), vm.uiState.value.items)
    }
}
