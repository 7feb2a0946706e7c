/*
 * Holds the feature list's screen state. Each intent filters the assigned items by label prefix
 * and marks tiles selected from a set of toggled slugs. The result is published as a
 * FeatureUiState through uiState. Toggles reuse the stored query, so searching and selecting stay
 * in step.
 */
package feature.search

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FeatureViewModel : ViewModel() {
    /**
     * Every filter starts from this source list. Assigning it publishes nothing, so uiState shows
     * it only after the next intent.
     */
    var items: List<FeatureListItem> = emptyList()
    /**
     * Slugs of the tiles that are toggled on. The set survives searches, so a selection persists
     * when its tile is filtered out and back in.
     */
    private val enabledIds = mutableSetOf<String>()

    private val mutableUiState = MutableStateFlow(
        FeatureUiState(
            title = "",
            queryText = "",
            isCtaEnabled = false,
            items = emptyList(),
        ),
    )
    val uiState = mutableUiState.asStateFlow()

    fun handleIntent(intent: FeatureIntent) {
        when (intent) {
            is OnToggle -> {
                val id = intent.feature.feature.data.slug
                // A null slug is never added, so a tile without a slug can never show as selected.
                if (id in enabledIds) enabledIds.remove(id) else if (id != null) enabledIds.add(id)
                // Refilters with the stored query, so the visible list still matches the last
                // search while its selection flags refresh.
                val filtered = filterItems(uiState.value.queryText).map(::updateItem)
                // isCtaEnabled becomes true on every toggle, whether an id was added or removed.
                mutableUiState.update { state ->
                    state.copy(isCtaEnabled = true, items = filtered)
                }
            }

            is OnSearch -> {
                val query = intent.query
                val filtered = filterItems(query).map(::updateItem)
                mutableUiState.update { state ->
                    state.copy(queryText = query, items = filtered)
                }
            }
        }
    }

    /**
     * A blank query returns all items, headers included. Otherwise only tiles whose label starts
     * with the query, ignoring case, are kept: "wi" keeps "WiFi" but not "Fast wifi". Every
     * FeatureSection is dropped because the cast yields null.
     */
    private fun filterItems(query: String): List<FeatureListItem> =
        if (query.isBlank()) items
        else items.filter {
            (it as? FeatureTile)
                ?.feature
                ?.data
                ?.label
                ?.startsWith(query, ignoreCase = true) == true
        }


    /**
     * Rebuilds each tile with its selection taken from enabledIds; rows that are not tiles pass
     * through unchanged.
     */
    private fun updateItem(item: FeatureListItem): FeatureListItem =
        if (item is FeatureTile) {
            val id = item.feature.data.slug
            FeatureTile(
                feature = item.feature.withSelected(id in enabledIds),
            )
        } else {
            item
        }
}
