/*
 * Immutable screen snapshot; the view model replaces it through copy on each handled intent.
 */
package feature.search

data class FeatureUiState(
    val title: String,
    val queryText: String,
    val isCtaEnabled: Boolean,
    val items: List<FeatureListItem>,
)
